/*
 * Builds the main screen on BlueprintActivity, overriding its settings with fixed answers: billing
 * and Amazon installs on, debug, store and LPF checks off, four theme styles, and no license
 * checker. On each resume it reads a saved flag and, until the user has agreed, shows a dialog
 * with linked agreement titles whose positive button stores that flag.
 */
package com.weltetra.pure;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dev.jahir.blueprint.ui.activities.BlueprintActivity;
import dev.jahir.frames.extensions.fragments.MaterialDialogKt;

public final class MainActivity extends BlueprintActivity {

    public final boolean billingEnabled = true;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Kept so onResume can tell whether the dialog is already on screen and avoid stacking a
     * second copy.
     */
    private AlertDialog agreeDialog;

    public MainActivity() {
        super();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "agree" file and "isAgree" key must match the write in the positive button. Until it
        // is true, the dialog is rebuilt on every resume on which it is not already showing.
        boolean agreed = getSharedPreferences("agree", MODE_PRIVATE).getBoolean("isAgree", false);
        // Both conditions matter: without the isShowing check, a resume while the dialog is still
        // up, such as returning from a tapped link, would open another dialog over it.
        if (!agreed && (agreeDialog == null || !agreeDialog.isShowing())) {
            View view = getLayoutInflater().inflate(R.layout.dialog_agree, null);
            TextView agree = view.findViewById(R.id.agree);
            SpannableString spannableString = new SpannableString("感谢您使用@示例工作室制作的图标包！为了更好地保障您的个人权益，在使用前请务必审慎阅读《用户协议》和《隐私协议》的所有细则。若您同意以上协议全部内容，请点击同意，开始使用图标包。【图标根据壁纸变色步骤】：换壁纸→切回系统默认图标→手机重启→重新应用图标包。【图标根据壁纸变色步骤】：换壁纸→切回系统默认图标→手机重启→重新应用图标包。");
            // Link and color the two agreement titles in the text
            spannableString.setSpan(new URLSpan("https://docs.example/user-agreement"), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Offsets are char indices into the literal above, end exclusive, so 43 to 49 covers
            // six characters; editing any text before them moves the titles, and the spans must be
            // moved with it. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
            // span.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_accent)), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new URLSpan("https://docs.example/privacy-policy"), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_accent)), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agree.setText(spannableString);
            // Without LinkMovementMethod the URLSpans are drawn, but taps on them do nothing.
            agree.setMovementMethod(LinkMovementMethod.getInstance());
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            MaterialDialogKt.title(builder, "用户协议与隐私政策");
            MaterialDialogKt.view(builder, view);
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the next onResume already reads true.
            builder.setPositiveButton("同意", (dialogInterface, which) ->
                    getSharedPreferences("agree", MODE_PRIVATE).edit().putBoolean("isAgree", true).apply());
            // A null listener only dismisses the dialog; nothing is saved, so the dialog comes
            // back on the next resume.
            builder.setNegativeButton("不同意", null);
            agreeDialog = builder.show();
        }
    }

    @Override
    public boolean getBillingEnabled() {
        return billingEnabled;
    }

    @Override
    public boolean amazonInstallsEnabled() {
        return true;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean checkLPF() {
        return false;
    }

    @Override
    public boolean checkStores() {
        return false;
    }

    @Override
    public int amoledMaterialYouTheme() {
        return R.style.MyApp_Default_Amoled_MaterialYou;
    }

    @Override
    public int amoledTheme() {
        return R.style.MyApp_Default_Amoled;
    }

    @Override
    public int defaultMaterialYouTheme() {
        return R.style.MyApp_Default_MaterialYou;
    }

    @Override
    public int defaultTheme() {
        return R.style.MyApp_Default;
    }

    @Override
    public String getLicKey() {
        return "";
    }

    @Override
    public PiracyChecker getLicenseChecker() {
        destroyChecker();
        return null;
    }

}
