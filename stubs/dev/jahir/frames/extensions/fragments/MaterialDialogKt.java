// Stand-in for the dashboard library's dialog extensions, which no registry here serves.
package dev.jahir.frames.extensions.fragments;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MaterialDialogKt {

    public static MaterialAlertDialogBuilder title(MaterialAlertDialogBuilder builder, String title) {
        builder.setTitle(title);
        return builder;
    }

    public static MaterialAlertDialogBuilder view(MaterialAlertDialogBuilder builder, View view) {
        builder.setView(view);
        return builder;
    }
}
