/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

/** A splash ad: shown as a plain placeholder in the container, dismissed when its countdown ends. */
public class ATSplashAd {
    private static final long COUNTDOWN_MILLIS = 5000;
    /** The dismiss type reported when the countdown ends. */
    private static final int DISMISS_TYPE_TIMEOUT = 2;

    private final String mPlacementId;
    private ATSplashExListener mListener;
    private boolean mReady;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setAdListener(ATSplashExListener listener) {
        mListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void loadAd() {
        StandInAdNetwork.post(() -> {
            AdError error = StandInAdNetwork.loadError(mPlacementId);
            if (error == null) {
                mReady = true;
            }
            if (mListener == null) {
                return;
            }
            if (error == null) {
                mListener.onAdLoaded(false);
            } else {
                mListener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!mReady || mListener == null) {
            return;
        }
        mReady = false;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(255, 152, 0));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo adInfo = new ATAdInfo(mPlacementId, 0);
        mListener.onAdShow(adInfo);
        StandInAdNetwork.postDelayed(() -> {
            if (mListener != null) {
                mListener.onAdDismiss(adInfo, new ATSplashAdExtraInfo(DISMISS_TYPE_TIMEOUT, null));
            }
        }, COUNTDOWN_MILLIS);
    }
}
