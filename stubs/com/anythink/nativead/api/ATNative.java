/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

/** One placement's native ads: a request fills its cache with one ad, which getNativeAd takes out. */
public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private volatile NativeAd mCachedAd;
    private Map<String, Object> mLocalExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /** key_width and key_height size the express ads, in pixels. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        StandInAdNetwork.post(() -> {
            AdError error = StandInAdNetwork.loadError(mPlacementId);
            if (error == null) {
                NativeAd nativeAd = StandInAdNetwork.newNativeAd(mPlacementId);
                nativeAd.mLocalExtra = mLocalExtra;
                mCachedAd = nativeAd;
                mListener.onNativeAdLoaded();
            } else {
                mListener.onNativeAdLoadFail(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(mCachedAd != null);
    }

    public NativeAd getNativeAd() {
        NativeAd nativeAd = mCachedAd;
        mCachedAd = null;
        return nativeAd;
    }
}
