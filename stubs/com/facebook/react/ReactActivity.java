/*
 * Stand-in for React Native (react-android), written for this project: its bridge is native code built
 * for Android devices and cannot load on this JVM. Only the members the app calls, doing the host's part
 * plainly; JavaScript is absent, so calls meant for it are written to the log.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** An Activity that runs the ReactNativeHost of its ReactApplication. */
public class ReactActivity extends Activity {

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactInstanceManager().createReactContextIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy();
    }
}
