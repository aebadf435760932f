/*
 * Wraps AnyThink SDK reward-video ads for the React Native module. One lazily created instance,
 * held in self, maps each placement id to an ATRewardVideoAd. initRewardAd builds the ad and a
 * listener for each placement, while loadAd, isAdReady and showAd look the placement up and act on
 * it, doing nothing or returning false for unknown ids. Listener callbacks become one JS event
 * named by EVENT_NAME, which carries the callback name and placement id and is sent through
 * AnythinkReactContextJavaModule.sendEvent.
 */
package tap.fun.news.video.task.earn.money.topon;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

import tap.fun.news.video.task.earn.money.MainActivity;

public class RewardVideoAdActivity {
    private static final String TAG="RewardVideoAdActivity";
    /**
     * Keyed by placement id; an entry is added once and never removed, so each placement keeps one
     * ad object and its listener.
     */
    private Map<String, ATRewardVideoAd> mRewardVideoAds = new HashMap<>();
    /**
     * Null until the first initRewardAd; the static loadAd, isAdReady and showAd dereference it,
     * so initRewardAd must have run first.
     */
    public static RewardVideoAdActivity self;
    public static ReactContext reactContext;
    /**
     * Shared by all placements and read when an event is sent, so the latest initRewardAd's name
     * applies to every placement. Example: init("p1","evA") then init("p2","evB") makes p1's later
     * callbacks arrive under "evB".
     */
    static String EVENT_NAME;

    static void initRewardAd(final String placementId,String eventName) {
        EVENT_NAME = eventName;
        // Refreshed on every call, so events go to whichever React context MainActivity reports at
        // that time.
        reactContext = MainActivity.getRContext();
        if (self == null) {
            self = new RewardVideoAdActivity();
        }
        self.initRewardVideoAd(placementId);
    }

    /**
     * The eventName parameter names the SDK callback and travels inside params; the emitted event
     * itself is always named EVENT_NAME.
     */
    private void emitEvent(String eventName,String placementId){
        WritableMap params = Arguments.createMap();
        params.putString("eventName", eventName);
        params.putString("placementId", placementId);
        Log.i(TAG, "eventName:"+eventName);

        AnythinkReactContextJavaModule.sendEvent(reactContext,EVENT_NAME, params);

    }


    private void initRewardVideoAd(final String placementId) {

        // Only the first call for a placement builds the ad and its listener. Later calls for the
        // same id change only EVENT_NAME and reactContext.
        if (!mRewardVideoAds.containsKey(placementId)) {
            /**
             * Step 1 : create ATRewardVideoAd object
             * */
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(MainActivity.context, placementId);

            /**
             * Step 2 : set Listener
             * */
            rewardVideoAd.setAdListener(new ATRewardVideoExListener() {

                @Override
                public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                    Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                    emitEvent("onDeeplinkCallback", placementId);
                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                    Log.i(TAG, "onDownloadConfirm: " + adInfo.toString());
                    emitEvent("onDownloadConfirm", placementId);
                }

                // This and the other "again" callbacks only log and send nothing to JS.
                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdAgainPlayFailed error: " + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdAgainPlayClicked: " + entity.toString());
                }

                @Override
                public void onAgainReward(ATAdInfo entity) {
                    Log.i(TAG, "onAgainReward:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.i(TAG, "onRewardedVideoAdLoaded");
                    emitEvent("onRewardedVideoAdLoaded", placementId);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    Log.i(TAG, "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo());
                    emitEvent("onRewardedVideoAdFailed", placementId);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                    emitEvent("onRewardedVideoAdPlayStart", placementId);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                    emitEvent("onRewardedVideoAdPlayEnd", placementId);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:\n" + entity.toString());
                    // Logs the ad info but not errorCode, and the JS event carries no error
                    // detail.
                    emitEvent("onRewardedVideoAdPlayFailed", placementId);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                    emitEvent("onRewardedVideoAdClosed", placementId);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                    emitEvent("onRewardedVideoAdPlayClicked", placementId);
                }

                // Logged at error level, unlike the other callbacks, and emitted as "onReward".
                @Override
                public void onReward(ATAdInfo entity) {
                    Log.e(TAG, "onReward:\n" + entity.toString());
                    emitEvent("onReward", placementId);
                }


            });
            // Source-level bidding and load progress is only logged, never sent to JS.
            rewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
            // Stored only after both listeners are attached, so a lookup never finds an ad without
            // them.
            mRewardVideoAds.put(placementId, rewardVideoAd);
        }

    }


    static void loadAd(final String placementId) {
        Log.i(TAG, "loadAd: 1");
        self.loadRewardVideo(placementId);
    }

    private void loadRewardVideo(final String placementId) {
        // Unknown ids are logged and skipped, and no failure event reaches JS.
        ATRewardVideoAd rewardVideoAd = mRewardVideoAds.get(placementId);
        if (rewardVideoAd == null) {
            Log.i(TAG, "ATRewardVideoAd is not init.: ");
            return;
        }
        Log.i(TAG, "loadAd: 2");

        // Local extras are set before load() is called.
        Map<String, Object> localMap = new HashMap<>();
        //This ID is used for server callback verification. Do not transfer null or the empty string.
        localMap.put("user_id", "read_app");
        //Custom data fields. This data is used for server callback verification.
        localMap.put("user_custom_data", "");
        // Replaced on every load, so each request carries the same fixed user_id and empty custom
        // data.
        rewardVideoAd.setLocalExtra(localMap);
        // The outcome arrives later through onRewardedVideoAdLoaded or onRewardedVideoAdFailed on
        // the listener.
        rewardVideoAd.load();
    }

    static boolean isAdReady(final String placementId) {
        Log.i(TAG, "isAdReady: 1");

        return self.isRewardVideoReady(placementId);
    }

    private boolean isRewardVideoReady(final String placementId) {
        ATRewardVideoAd rewardVideoAd = mRewardVideoAds.get(placementId);
        if (rewardVideoAd == null) {
            return false;
        }
        Log.i(TAG, "isAdReady: " + placementId);
        // Asks the SDK for the current status on each call instead of tracking load events here.
        return rewardVideoAd.checkAdStatus().isReady();
    }


    static void showAd(final String placementId) {
        self.showRewardVideo(placementId);
    }


    private void showRewardVideo(final String placementId) {
        ATRewardVideoAd rewardVideoAd = mRewardVideoAds.get(placementId);
        if (rewardVideoAd == null) {
            return;
        }
        // Playback progress and closing are reported through the listener callbacks such as
        // onRewardedVideoAdPlayStart and onRewardedVideoAdClosed.
        rewardVideoAd.show(MainActivity.context);

    }

    /**
     * A logging-only listener; each placement's ad gets its own instance.
     */
    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {

        /**
         * Holds the simple class name, "ATAdSourceStatusListenerImpl", for every instance.
         */
        private final String TAG = this.getClass().getSimpleName();

        public ATAdSourceStatusListenerImpl() {

        }

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());

        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {

            Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
            // The info line is always logged; the error line only when an AdError is supplied.
            if (adError != null)
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());

        }

        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
            Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
        }


    }
}
