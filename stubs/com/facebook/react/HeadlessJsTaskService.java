/*
 * Stand-in for React Native (react-android), written for this project: its bridge is native code built
 * for Android devices and cannot load on this JVM. Only the members the app calls, doing the host's part
 * plainly; JavaScript is absent, so calls meant for it are written to the log.
 */
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;

/** Asks the subclass for the task of each start and hands it to the host, which logs it. */
public abstract class HeadlessJsTaskService extends Service {
    private static final String TAG = "HeadlessJsTaskService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
        if (taskConfig == null) {
            return START_NOT_STICKY;
        }
        startTask(taskConfig);
        return START_REDELIVER_INTENT;
    }

    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        return null;
    }

    protected void startTask(HeadlessJsTaskConfig taskConfig) {
        Log.i(TAG, "startTask " + taskConfig.getTaskKey() + " data=" + taskConfig.getData()
                + " timeout=" + taskConfig.getTimeout() + " allowedInForeground=" + taskConfig.isAllowedInForeground());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
