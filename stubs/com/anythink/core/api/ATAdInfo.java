/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String mPlacementId;
    private final int mNetworkFirmId;

    public ATAdInfo(String placementId, int networkFirmId) {
        mPlacementId = placementId;
        mNetworkFirmId = networkFirmId;
    }

    public int getNetworkFirmId() {
        return mNetworkFirmId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + mPlacementId + ", networkFirmId=" + mNetworkFirmId + "}";
    }
}
