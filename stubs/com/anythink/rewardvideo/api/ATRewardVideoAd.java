/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

/** One placement's reward video: a load fills it, a show plays it through and uses it up. */
public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoExListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        mListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        StandInAdNetwork.post(() -> {
            AdError error = StandInAdNetwork.loadError(mPlacementId);
            if (error == null) {
                mReady = true;
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(mReady);
    }

    public void show(Activity activity) {
        ATAdInfo adInfo = new ATAdInfo(mPlacementId, 0);
        if (!mReady) {
            StandInAdNetwork.post(() -> mListener.onRewardedVideoAdPlayFailed(new AdError("4003", "no ad ready"), adInfo));
            return;
        }
        mReady = false;
        StandInAdNetwork.post(() -> {
            mListener.onRewardedVideoAdPlayStart(adInfo);
            mListener.onReward(adInfo);
            mListener.onRewardedVideoAdPlayEnd(adInfo);
            mListener.onRewardedVideoAdClosed(adInfo);
        });
    }
}
