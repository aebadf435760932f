/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + mCode + " ]desc:[ " + mDesc + " ]";
    }
}
