/*
 * Stand-in for Google Play services availability and Play In-App Review, written for this project: an
 * app-store service of the device, whose served AARs need Play services, the Play Store app and their own
 * merged resources. Play services answer "missing" unless a test's own call sets them available.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
