/*
 * Behaves like FramesApplication; its onCreate only defers to the parent.
 */
package com.weltetra.pure;

import dev.jahir.frames.ui.FramesApplication;

public final class MyApplication extends FramesApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
