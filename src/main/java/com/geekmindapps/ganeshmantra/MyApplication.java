/*
 * Application object that owns one AppState for the process, which screens reach through
 * getApplication().
 */
package com.geekmindapps.ganeshmantra;

import android.app.Application;

public final class MyApplication extends Application {
    public final AppState appState = new AppState();

    /** State shared by the app's screens. */
    public static final class AppState {
        /** Set when a tap leaves for an ad or another app. */
        public boolean navigating;
    }
}
