/*
 * Stand-in for react-native-splash-screen's SplashScreen, written for this project: the library's styles
 * need AppCompat's resources, which this build has no way to merge. show() puts the app's
 * R.layout.launch_screen on a full-screen dialog.
 */
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
    private static Dialog mSplashDialog;

    public static void show(Activity activity, boolean fullScreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mSplashDialog = new Dialog(activity, fullScreen
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        mSplashDialog.setContentView(activity.getResources().getIdentifier("launch_screen", "layout", activity.getPackageName()));
        mSplashDialog.setCancelable(false);
        mSplashDialog.show();
    }
}
