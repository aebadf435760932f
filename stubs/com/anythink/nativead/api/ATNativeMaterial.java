/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.IATAdvertiserInfoOperate;

import java.util.List;
import java.util.Map;

/**
 * A native ad's material. The stand-in network's ads carry texts, image URLs and an ad type ("1" video,
 * "2" image), which a test may give through StandInAdNetwork.setNativeAd; they have no views of their own.
 */
public class ATNativeMaterial {
    public String title;
    public String descriptionText;
    public String callToActionText;
    public String iconImageUrl;
    public String mainImageUrl;
    public List<String> imageUrlList;
    public String adChoiceIconUrl;
    public String adFrom;
    public String domain;
    public String warning;
    public String adType = "";

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getDomain() {
        return domain;
    }

    public String getWarning() {
        return warning;
    }

    public String getAdType() {
        return adType;
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public IATAdvertiserInfoOperate getAdvertiserInfoOperate() {
        return null;
    }

    public int getNativeType() {
        return 0;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public double getVideoDuration() {
        return 0;
    }

    public String getVideoUrl() {
        return null;
    }

    public double getAppPrice() {
        return 0;
    }

    public int getAppCommentNum() {
        return 0;
    }

    public Double getStarRating() {
        return null;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    public Object getAdAppInfo() {
        return null;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public String getAdvertiserName() {
        return null;
    }

    public Object getNativeCustomVideo() {
        return null;
    }

    public int getNativeExpressWidth() {
        return 0;
    }

    public int getNativeExpressHeight() {
        return 0;
    }
}
