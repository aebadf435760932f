/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/** A loaded native ad: express ones draw a placeholder themselves, self-rendered ones use the app's views. */
public class NativeAd {
    private final ATAdInfo mAdInfo;
    private final ATNativeMaterial mMaterial;
    private final boolean mExpress;
    private ATNativeEventExListener mListener;
    Map<String, Object> mLocalExtra;

    public NativeAd(ATAdInfo adInfo, ATNativeMaterial material, boolean express) {
        mAdInfo = adInfo;
        mMaterial = material;
        mExpress = express;
    }

    public boolean isNativeExpress() {
        return mExpress;
    }

    public ATAdInfo getAdInfo() {
        return mAdInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return mMaterial;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        mListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void setVideoMute(boolean mute) {
    }

    /** With no self-render view the ad is an express one: a clickable placeholder of the template size. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null) {
            return;
        }
        View placeholder = new View(view.getContext());
        placeholder.setBackgroundColor(Color.rgb(3, 169, 244));
        placeholder.setOnClickListener(v -> onClicked(view));
        view.addView(placeholder, new ViewGroup.LayoutParams(templateSize("key_width"), templateSize("key_height")));
        onImpressed(view);
    }

    private int templateSize(String key) {
        Object size = mLocalExtra == null ? null : mLocalExtra.get(key);
        return size instanceof Integer ? (Integer) size : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The registered click views report clicks; the ad counts as seen. */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        for (View clickView : prepareInfo.getClickViewList()) {
            clickView.setOnClickListener(v -> onClicked(view));
        }
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            for (View clickView : ((ATNativePrepareExInfo) prepareInfo).getCreativeClickViewList()) {
                clickView.setOnClickListener(v -> onClicked(view));
            }
        }
        onImpressed(view);
    }

    private void onClicked(ATNativeAdView view) {
        if (mListener != null) {
            mListener.onAdClicked(view, mAdInfo);
        }
    }

    private void onImpressed(ATNativeAdView view) {
        if (mListener != null) {
            mListener.onAdImpressed(view, mAdInfo);
        }
    }

    public void destory() {
        mListener = null;
    }
}
