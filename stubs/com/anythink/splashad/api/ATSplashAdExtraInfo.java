/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final int mDismissType;
    private final IATSplashEyeAd mSplashEyeAd;

    public ATSplashAdExtraInfo(int dismissType, IATSplashEyeAd splashEyeAd) {
        mDismissType = dismissType;
        mSplashEyeAd = splashEyeAd;
    }

    public int getDismissType() {
        return mDismissType;
    }

    public IATSplashEyeAd getAtSplashEyeAd() {
        return mSplashEyeAd;
    }
}
