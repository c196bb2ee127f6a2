// Stand-in for the dashboard library's FramesApplication, which no registry here serves.
package dev.jahir.frames.ui;

import android.app.Application;

public class FramesApplication extends Application {
}
