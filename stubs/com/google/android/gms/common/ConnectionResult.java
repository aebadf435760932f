/*
 * Stand-in for Google Play services availability and Play In-App Review, written for this project: an
 * app-store service of the device, whose served AARs need Play services, the Play Store app and their own
 * merged resources. Play services answer "missing" unless a test's own call sets them available.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
