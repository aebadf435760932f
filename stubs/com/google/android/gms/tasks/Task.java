/*
 * Stand-in for Google Play services availability and Play In-App Review, written for this project: an
 * app-store service of the device, whose served AARs need Play services, the Play Store app and their own
 * merged resources. Play services answer "missing" unless a test's own call sets them available.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A completed task; its listeners are called on the main looper. */
public class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    public Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public TResult getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
