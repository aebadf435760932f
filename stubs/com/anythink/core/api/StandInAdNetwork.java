/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.NativeAd;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in network's answers, and its one test hook: setNoFill and setNativeAd. */
public final class StandInAdNetwork {
    private static final Set<String> sNoFill = ConcurrentHashMap.newKeySet();
    private static final Map<String, NativeAdSetting> sNativeAds = new ConcurrentHashMap<>();

    private static final class NativeAdSetting {
        final ATNativeMaterial material;
        final int networkFirmId;
        final boolean express;

        NativeAdSetting(ATNativeMaterial material, int networkFirmId, boolean express) {
            this.material = material;
            this.networkFirmId = networkFirmId;
            this.express = express;
        }
    }

    private StandInAdNetwork() {
    }

    /** Test hook: the placement answers no fill until this is called again with false. */
    public static void setNoFill(String placementId, boolean noFill) {
        if (noFill) {
            sNoFill.add(placementId);
        } else {
            sNoFill.remove(placementId);
        }
    }

    /** Test hook: the material, network firm id and rendering of the native ads the placement fills with. */
    public static void setNativeAd(String placementId, ATNativeMaterial material, int networkFirmId, boolean express) {
        sNativeAds.put(placementId, new NativeAdSetting(material, networkFirmId, express));
    }

    /** Null when the placement fills, else the error it answers with. */
    public static AdError loadError(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3001", "placement id is empty");
        }
        if (sNoFill.contains(placementId)) {
            return new AdError("4001", "no fill");
        }
        return null;
    }

    public static NativeAd newNativeAd(String placementId) {
        NativeAdSetting setting = sNativeAds.get(placementId);
        if (setting == null) {
            return new NativeAd(new ATAdInfo(placementId, 0), new ATNativeMaterial(), false);
        }
        return new NativeAd(new ATAdInfo(placementId, setting.networkFirmId), setting.material, setting.express);
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
