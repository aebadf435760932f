/*
 * Stand-in for Google Play services availability and Play In-App Review, written for this project: an
 * app-store service of the device, whose served AARs need Play services, the Play Store app and their own
 * merged resources. Play services answer "missing" unless a test's own call sets them available.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
