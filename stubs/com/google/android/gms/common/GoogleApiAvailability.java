/*
 * Stand-in for Google Play services availability and Play In-App Review, written for this project: an
 * app-store service of the device, whose served AARs need Play services, the Play Store app and their own
 * merged resources. Play services answer "missing" unless a test's own call sets them available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static volatile boolean sAvailableForTest;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Test hook: only a test's own call makes Play services available. */
    public static void setAvailableForTest(boolean available) {
        sAvailableForTest = available;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return sAvailableForTest ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
