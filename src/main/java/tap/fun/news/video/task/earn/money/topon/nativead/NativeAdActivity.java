/*
 * Loads and shows native ads for a React Native screen through the com.anythink native ad API. One
 * shared instance in the static self field backs every static entry point. Each placement gets one
 * ATNative, created by initNativeAd with a pixel size. Load results and each shown ad's
 * impression, click, video and close callbacks are forwarded to JavaScript through emitEvent, and
 * a failed load schedules a retry ten seconds later. show takes a placement's cached ad and
 * renders it into an RCTNativeAdView, either as a template or by inflating one of three
 * self-render layouts chosen by stored size and ad source, then requests the next ad. Ads and
 * NativeAdLayout helpers are kept by view id until close destroys them, and initATNativeAd must
 * run before loadAd, isAdReady, show or close.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATAdvertiserInfoOperate;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import tap.fun.news.video.task.earn.money.MainActivity;
import tap.fun.news.video.task.earn.money.R;
import tap.fun.news.video.task.earn.money.topon.AnythinkReactContextJavaModule;
import tap.fun.news.video.task.earn.money.topon.nativead.api.NativeAdListener;

public class NativeAdActivity {
    private static final String TAG = "NativeAdActivity";
    private String eventName;
    /**
     * Set from MainActivity.context on every initATNativeAd call; used to build each ATNative and
     * to inflate the self-render layouts.
     */
    private static Activity mainContext;
    /**
     * Shared instance that the static methods forward to; it stays null until the first
     * initATNativeAd, so loadAd, isAdReady, show or close called earlier throw a
     * NullPointerException.
     */
    public static NativeAdActivity self;
    public static ReactContext reactContext;
    /**
     * One ATNative per placement id. Entries are added only by initNativeAd and removed only by
     * reloadATNativeAd, and loadNativeAd and showNativeAd expect the entry to exist.
     */
    private Map<String, ATNative> mATNatives = new HashMap<>();

    /**
     * Ad currently shown in each RCTNativeAdView, keyed by the view's id, so onClose can destroy
     * the matching ad; a second show into the same view id replaces the earlier entry.
     */
    private Map<Integer, NativeAd> nativeAds = new HashMap<>();

    /**
     * Size per placement, recorded once when its ATNative is created; it is sent as template size
     * with each load request and decides in showNativeAd between the landscape and the tall
     * self-render layouts.
     */
    private Map<String, Integer> showWidths = new HashMap<>();
    private Map<String, Integer> showHeights = new HashMap<>();

    /**
     * NativeAdLayout built around each self-rendered CTA's parent, keyed by view id, read through
     * getNativeAdLayout and dropped in onClose; template ads add no entry.
     */
    private Map<Integer, NativeAdLayout> nativeAdLayoutMap = new HashMap<>();


    /**
     * At most one pending retry Timer per placement. A concurrent map is used because the
     * TimerTask removes its own entry on the Timer's background thread while showNativeAd and
     * reloadTime change the map from the caller's thread.
     */
    private ConcurrentHashMap<String, Timer> timers = new ConcurrentHashMap<>();

    /**
     * Schedules one retry load for the placement after a load failure. Example: a failure at t=0
     * stores a Timer under the id; at t=10s the task removes and cancels that Timer, and if no ad
     * is ready it requests a new load, whose failure schedules the next retry. Failures therefore
     * repeat every ten seconds until an ad is ready or showNativeAd cancels the pending Timer.
     */
    private void reloadTime(String placementid){

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Looks the id up by equality so the task clears only its own placement's entry;
                // cancelling a Timer from inside its own task is allowed and ends the Timer's
                // thread once this run returns.
                for(String key : timers.keySet()){
                    if(Objects.equals(key, placementid)){
                        Timer timer2 = timers.get(key);
                        if(timer2 != null)
                            timer2.cancel();
                        timers.remove(key);
                        break;
                    }
                }
                // Readiness is checked when the task fires, so an ad that loaded through another
                // path during the wait means no extra request is made here.
                if(!isAdReady(placementid)){
                    self.loadAd(placementid);
                }
            }
        };

        // The timer is stored by placement so showNativeAd can cancel a pending retry when it
        // starts a load itself.
        // A retry still pending for the placement is replaced, so its timer is cancelled.
        Timer pending = timers.put(placementid, timer);
        if (pending != null) {
            pending.cancel();
        }
        Log.i(TAG, "Timers");
        // 1000 * 10 milliseconds is ten seconds; the task runs once, not periodically.
        timer.schedule(timerTask, 1000 * 10);
    }

    /**
     * Bridge entry point: refreshes mainContext, creates self on first use and passes width and
     * height through MainActivity.dip2px before they reach initNativeAd, so stored sizes are in
     * the units dip2px returns. It returns the same shared instance on every call.
     */
    public static NativeAdActivity initATNativeAd(String placementId, String eventName, int width, int height){
        mainContext = MainActivity.context;
        if(self == null){
            self = new NativeAdActivity();
        }
        int tWidth = MainActivity.dip2px(width);
        int tHeight = MainActivity.dip2px(height);
        self.initNativeAd(placementId, eventName, tWidth, tHeight);
        return self;
    }

    /**
     * Drops the placement's ATNative so initNativeAd builds a new one with a fresh listener and
     * records the given size again; a load is requested in either case.
     */
    public void reloadATNativeAd(String placementId, String eventName, int width, int height){
        Boolean state = mATNatives.containsKey(placementId);
        Log.i(TAG, "reloadATNativeAd -==>" + state);
        if(state){
            mATNatives.remove(placementId);
        }
        self.initNativeAd(placementId, eventName, width, height);
    }
    /**
     * Creates the ATNative only for an unknown placement, so later calls with other sizes keep the
     * first ones. eventName is overwritten on every call, so all placements emit under the event
     * name passed last. A load is requested in both cases.
     */
    private void initNativeAd(String placementId, String event, int width, int height){
        // Refreshed on every call, so emitEvent sends through the React context seen by the latest
        // initNativeAd.
        reactContext = MainActivity.getRContext();
        eventName = event;
        Log.i(TAG, "initNativeAd =>" +  mATNatives +"|placementId=" +placementId);
        Log.i(TAG, "initAdViewSize => adViewWidth=" + width + "|adViewHeight=" + height);
        if(!mATNatives.containsKey(placementId)){
            Log.i(TAG, "initNativeAd successfully..." + placementId);
            // The listener closes over placementId, so each ATNative reports load results under
            // its own id.
            ATNative atn = new ATNative(mainContext, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // Only signals that the placement's cache has an ad; showNativeAd later takes
                    // it with getNativeAd.
                    emitEvent("onNativeAdLoaded", placementId);
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    emitEvent("onNativeAdLoadFail", placementId);
                    Log.i(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                    // Every failure schedules a retry, and reloadTime cancels any retry still
                    // pending for this id, so one placement never holds more than one live retry
                    // Timer.
                    reloadTime(placementId);
                }
            });
            // The status listener only logs per-source bidding and load progress.
            atn.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
            mATNatives.put(placementId, atn);
            showWidths.put(placementId, width);
            showHeights.put(placementId, height);
        }
        // Runs for a known placement too, so calling initATNativeAd again also requests another
        // load with the first recorded size.
        self.loadAd(placementId);
    }

    /**
     * Static wrapper so the Timer task and the bridge can trigger loads without holding the
     * instance.
     */
    public static void loadAd(String placementId){
        Log.i(TAG, "loadAd: 3333333333");
        self.loadNativeAd(placementId);
    }

    /**
     * Sends the stored size as local extras before each request, so every load, including retries
     * and refills after a show, carries the size recorded when the placement was created. For an
     * id initNativeAd never saw, the ATNative lookup returns null and the call throws
     * NullPointerException.
     */
    private void loadNativeAd(String placementId){
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", showWidths.get(placementId));
        localParams.put("key_height", showHeights.get(placementId));

        // Rendering template size
        mATNatives.get(placementId).setLocalExtra(localParams);
        mATNatives.get(placementId).makeAdRequest();
    }

    public static boolean isAdReady(String placementId){
        return self.isNativeReady(placementId);
    }
    /**
     * Returns false for an unknown placement without loading anything. For a known one it asks the
     * SDK's ad status and, when nothing is ready, requests a load as a side effect, so checking
     * readiness also refills the cache.
     */
    private boolean isNativeReady(String placementId){
        boolean isReady = false;
        ATNative natives = mATNatives.get(placementId);
        if(natives != null){
            isReady = natives.checkAdStatus().isReady();
            if(!isReady){
                loadAd(placementId);
            }
        }
        return isReady;
    }

    /**
     * One listener shared by all placements and views; setListener replaces any earlier one.
     */
    private static NativeAdListener adListener;
    public static void setListener(NativeAdListener listener){
        adListener = listener;
    }
    /**
     * Clears only when the same instance is passed, so an old listener removing itself cannot drop
     * a newer one.
     */
    public static void removeListener(NativeAdListener listener){
        if(adListener == listener){
            adListener = null;
        }
    }

    /**
     * placementInfo is the placement id, optionally followed by '|' and a second part. Example:
     * "p1|x" splits into ["p1", "x"], length 2, so isSelfRender becomes false; "p1" or "p1|" gives
     * length 1, because split drops trailing empty strings, so it stays true. Only strs[0] is used
     * as the id.
     */
    public static void show(RCTNativeAdView viewGroup, String placementInfo) {
        String[] strs = placementInfo.split("\\|");

        Boolean isSelfRender = true;
        if (strs.length > 1) {
            Log.i(TAG, "show333: " + strs[1]);
            isSelfRender = false;
        } else {
            Log.i(TAG, "none: strs[1]");
        }
        self.showNativeAd(viewGroup, strs[0], isSelfRender);
        Log.i(TAG, "show: " + strs[0] + "|" + isSelfRender);
    }
    /**
     * Returns the helper created when an ad was self-rendered into the view with this id, or null
     * for template ads, unknown ids and views already closed.
     */
    public static NativeAdLayout getNativeAdLayout(int viewId){
        if(self.nativeAdLayoutMap.containsKey(viewId)){
            return self.nativeAdLayoutMap.get(viewId);
        }
        return  null;
    }
    /**
     * Shows the placement's cached ad in viewGroup, or reports ShowFailWithNocache when the cache
     * is empty. The ad is registered under the view id before rendering, so close can destroy it
     * even if rendering then throws.
     */
    public void showNativeAd(RCTNativeAdView viewGroup, String placementId, Boolean isSelfRender){
        // Besides reporting readiness, isNativeReady starts a load when nothing is ready.
        boolean ready = self.isNativeReady(placementId);
        // Throws NullPointerException for a placement that was never initialized, outside the try
        // block below.
        NativeAd nativeAd = mATNatives.get(placementId).getNativeAd();
        Log.i("ATNativeAdReady", "showNativeAd:" + ready);
        Log.i("ATNativeAdReady", "nativead:" + nativeAd);
        if (nativeAd != null) {
            Log.i(TAG, "===newRows: show22: " + viewGroup.getId());
            nativeAds.put(viewGroup.getId(),nativeAd);
            //Set listener
            setEventListener(nativeAd, placementId);
            //print the loaded material
            printNativeAdMaterial(nativeAd.getAdMaterial());
            //展示广告
            try {
                ATNativePrepareExInfo nativePrepareExInfo = new ATNativePrepareExInfo();
                // Template ads draw their own content, so no layout is inflated and prepare is not
                // called.
                if (nativeAd.isNativeExpress()) { //模版渲染广告。
                    Log.i(TAG, "===newRows:  模板展示");
                    nativeAd.renderAdContainer(viewGroup, null);
                } else { //自定义广告渲染
                    int viewId = viewGroup.getId();
                    Log.i(TAG, "===newRows: 自定义展示:" + showWidths.get(placementId) + ":" + showHeights.get(placementId));
                    // Layout choice by stored size: width greater than height uses
                    // layout_native_self with bindSelfLandscapeView, while equal or taller sizes
                    // go to the branch below. Example: 320x250 takes the landscape layout; 250x250
                    // and 300x600 do not.
                    if(showWidths.get(placementId) > showHeights.get(placementId)){
                        Log.i(TAG, "===Prepare utils");
                        // Video mute is set to false only on this path.
                        nativeAd.setVideoMute(false);
                        // Inflated without a parent, so the XML root's layout params take effect
                        // only once it is added to viewGroup on the next line.
                        View mSelfRenderView = LayoutInflater.from(self.mainContext).inflate(R.layout.layout_native_self, null);
                        viewGroup.addView(mSelfRenderView);
                        bindSelfLandscapeView(self.mainContext, nativeAd, mSelfRenderView, nativePrepareExInfo, R.layout.layout_native_self, viewId);
                        nativeAd.renderAdContainer(viewGroup, mSelfRenderView);
                        // prepare receives the same info object the bind step filled, so the views
                        // and click lists set there are the ones the SDK registers for this ad.
                        nativeAd.prepare(viewGroup, nativePrepareExInfo);
                    }
                    else{
                        ATAdInfo atAdinfo = nativeAd.getAdInfo();
                        ATNativeMaterial adMaterial = nativeAd.getAdMaterial();
                        View mSelfRenderView = null;
                        Log.i(TAG, "=====getNetworkFirmId:" + atAdinfo.getNetworkFirmId()  );
                        // Network firm id 59 with material ad type "1" selects
                        // native_draw_bigo_ad_item and renderSelfBigoView; any other source or
                        // type uses native_draw_ad_item with renderSelfVerticalView.
                        if (atAdinfo.getNetworkFirmId() == 59 && Objects.equals(adMaterial.getAdType(), "1")) {
                            mSelfRenderView = LayoutInflater.from(self.mainContext).inflate(R.layout.native_draw_bigo_ad_item, null);
                            viewGroup.addView(mSelfRenderView);
                            renderSelfBigoView(self.mainContext, nativeAd, mSelfRenderView, nativePrepareExInfo, R.layout.native_draw_bigo_ad_item, viewId);
                        } else {
                            mSelfRenderView = LayoutInflater.from(self.mainContext).inflate(R.layout.native_draw_ad_item, null);
                            viewGroup.addView(mSelfRenderView);
                            renderSelfVerticalView(self.mainContext, nativeAd, mSelfRenderView, nativePrepareExInfo, R.layout.native_draw_ad_item, viewId);
                        }
                        Log.i(TAG, "===Prepare mSelfRenderView");
                        nativeAd.renderAdContainer(viewGroup, mSelfRenderView);
                        nativeAd.prepare(viewGroup, nativePrepareExInfo);
                    }

                }
                // Requests the next ad right after showing one so the cache refills for the next
                // show; an exception while rendering skips this request because it sits inside the
                // try.
                self.loadAd(placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A pending retry is cancelled because the load below takes its place; a failure of
            // that load schedules a fresh retry.
            if (timers.containsKey(placementId)){
                Timer timer = timers.get(placementId);
                if(timer != null){
                    timer.cancel();
                }
                timers.remove(placementId);
            }
            self.loadAd(placementId);
            // The empty view is torn down before JavaScript hears about the missing ad.
            viewGroup.destory();
            Log.i(TAG, "===newRows:: " + placementId);
            emitEvent("ShowFailWithNocache", placementId);
            Log.i(TAG, "this placement no cache!");
        }
    }

    /**
     * Listeners are set on each NativeAd as it is shown and capture placementId, so every event is
     * tagged with the placement the ad came from, not with the view.
     */
    private void setEventListener(NativeAd nativeAd, String placementId){
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                emitEvent("onDeeplinkCallback", placementId);
            }

            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                emitEvent("onAdImpressed", placementId);
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                // The Java listener gets the view id first and JavaScript gets the event second;
                // with no listener set only the event is sent.
                if(adListener != null){
                    WritableMap data = Arguments.createMap();
                    data.putInt("viewId", view.getId());
                    adListener.onAdClick(data);
                }
                emitEvent("onAdClicked", placementId);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Log.i(TAG, "native ad onAdVideoStart");
                emitEvent("onAdVideoStart", placementId);
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Log.i(TAG, "native ad onAdVideoEnd");
                emitEvent("onAdVideoEnd", placementId);
            }

            // Progress is logged only and never sent to JavaScript.
            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                Log.i(TAG, "native ad onAdVideoProgress:" + progress);
            }
        });
        // The close button only reports onAdCloseButtonClick; the view and ad stay until close is
        // called.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                Log.i(TAG, "native ad onAdCloseButtonClick");
                emitEvent("onAdCloseButtonClick", placementId);
            }
        });
    }

    private void setScenarioId(String scenarioId){
        ATNative.entryAdScenario(scenarioId, "");
    }

    /**
     * Debug logging of the loaded material; returns at once on null and changes no state.
     */
    private static void printNativeAdMaterial(ATNativeMaterial adMaterial) {
        if (adMaterial == null) {
            return;
        }
        String materialType = adMaterial.getAdType();
        // Ad type "1" is logged as video with its duration, "2" as image, anything else as
        // unknown.
        switch (materialType) {
            case "1": {
                Log.i(TAG, "Ad source type: Video, video duration: " + adMaterial.getVideoDuration());
            }
            break;
            case "2": {
                Log.i(TAG, "Ad source type: Image");
            }
            break;
            default:
                Log.i(TAG, "Ad source type: Unknown");
        }

        // Native types other than 1 and 2 log nothing here.
        int nativeType = adMaterial.getNativeType();
        switch (nativeType) {
            case 1:
                Log.i(TAG, "Native type: Feed");
                break;
            case 2:
                Log.i(TAG, "Native type: Patch");
                break;
        }

        StringBuilder bd = new StringBuilder();
        bd.append("show native material:");
        bd.append("\n");
        bd.append("getTitle:").append(adMaterial.getTitle());
        bd.append("\n");
        bd.append("getDescriptionText:").append(adMaterial.getDescriptionText());
        bd.append("\n");
        bd.append("getNativeType:").append(adMaterial.getNativeType());
        bd.append("\n");
        bd.append("getAdMediaView:").append(adMaterial.getAdMediaView());
        bd.append("\n");
        bd.append("getAdIconView:").append(adMaterial.getAdIconView());
        bd.append("\n");
        bd.append("getIconImageUrl:").append(adMaterial.getIconImageUrl());
        bd.append("\n");
        bd.append("getMainImageUrl:").append(adMaterial.getMainImageUrl());
        bd.append("\n");
        bd.append("getMainImageWidth:").append(adMaterial.getMainImageWidth());
        bd.append("\n");
        bd.append("getMainImageHeight:").append(adMaterial.getMainImageHeight());
        bd.append("\n");
        bd.append("getVideoWidth:").append(adMaterial.getVideoWidth());
        bd.append("\n");
        bd.append("getVideoHeight:").append(adMaterial.getVideoHeight());
        bd.append("\n");
        bd.append("getAppPrice:").append(adMaterial.getAppPrice());
        bd.append("\n");
        bd.append("getAppCommentNum:").append(adMaterial.getAppCommentNum());
        bd.append("\n");
        bd.append("getCallToActionText:").append(adMaterial.getCallToActionText());
        bd.append("\n");
        bd.append("getStarRating:").append(adMaterial.getStarRating());
        bd.append("\n");
        bd.append("getVideoUrl:").append(adMaterial.getVideoUrl());
        bd.append("\n");
        bd.append("getAdChoiceIconUrl:").append(adMaterial.getAdChoiceIconUrl());
        bd.append("\n");
        bd.append("getAdFrom:").append(adMaterial.getAdFrom());
        bd.append("\n");
        bd.append("getImageUrlList:").append(adMaterial.getImageUrlList());
        bd.append("\n");
        bd.append("getNetworkInfoMap:").append(adMaterial.getNetworkInfoMap());
        bd.append("\n");
        bd.append("getAdAppInfo:").append(adMaterial.getAdAppInfo());
        bd.append("\n");
        bd.append("getNativeAdInteractionType:").append(adMaterial.getNativeAdInteractionType());
        bd.append("\n");
        bd.append("getVideoDuration:").append(adMaterial.getVideoDuration());
        bd.append("\n");
        bd.append("getAdvertiserName:").append(adMaterial.getAdvertiserName());
        bd.append("\n");
        bd.append("getNativeType:").append(adMaterial.getNativeType());
        bd.append("\n");
        bd.append("getAdType:").append(adMaterial.getAdType());
        bd.append("\n");
        bd.append("getNativeCustomVideo:").append(adMaterial.getNativeCustomVideo());
        bd.append("\n");
        bd.append("getAdLogo:").append(adMaterial.getAdLogo());
        bd.append("\n");
        bd.append("getNativeExpressWidth:").append(adMaterial.getNativeExpressWidth());
        bd.append("\n");
        bd.append("getNativeExpressHeight").append(adMaterial.getNativeExpressHeight());
        bd.append("\n");
        Log.i(TAG, bd.toString());
    }

    /**
     * Sent under the eventName field, with the callback name and placementId in the payload. Both
     * eventName and reactContext are whatever the last initNativeAd call set.
     */
    private void emitEvent(String name, String placementId){
        WritableMap data = Arguments.createMap();
        data.putString("eventName", name);
        data.putString("placementId", placementId);

        Log.i(TAG, "eventName:" + name);
        AnythinkReactContextJavaModule.sendEvent(reactContext, eventName, data);
    }

    /**
     * Ignores a null view; otherwise self must already exist.
     */
    public static void close(RCTNativeAdView adView){
        if(adView == null) {
            return;
        }
        self.onClose(adView);
    }

    /**
     * Destroys the view, then the ad registered under its id, and forgets the NativeAdLayout, so a
     * later getNativeAdLayout for that id returns null. A view that never received an ad is still
     * destroyed.
     */
    private void onClose(RCTNativeAdView adView){
        int viewId = adView.getId();
        NativeAd nativeAd = nativeAds.get(viewId);
        Log.i(TAG, "onClose:" + adView);
        Log.i(TAG, "onClose2:" + nativeAd);
        Log.i(TAG, "==============onClose id:" + viewId);
        if (adView != null) {
            adView.destory();
        }
        if(nativeAd != null){
            nativeAd.destory();
            nativeAds.remove(viewId);
        }
        if(nativeAdLayoutMap.containsKey(viewId)){
            nativeAdLayoutMap.remove(viewId);
        }
    }

    /**
     * Logs each ad source's bidding and load steps; none of its callbacks emit events or change
     * state.
     */
    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
        /**
         * Resolves to "ATAdSourceStatusListenerImpl", so these logs carry a tag apart from the
         * outer class.
         */
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceBiddingAttempt: " + entity.toString());
            Log.i(TAG, "ATAdInfo formId =>" + entity.getNetworkFirmId());
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceBiddingFilled: " + entity.toString());
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
            Log.i(TAG, "onAdSourceBiddingFail Info: " + entity.toString());
            if (adError != null) {
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }
        }

        @Override
        public void onAdSourceAttempt(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceAttempt: " + entity.toString());
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo entity) {
            Log.i(TAG, "onAdSourceLoadFilled: " + entity.toString());
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
            Log.i(TAG, "onAdSourceLoadFail Info: " + entity.toString());
            Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
        }
    }

    /**
     * Binds material into native_draw_bigo_ad_item and fills nativePrepareInfo for prepare. Title,
     * description, icon and main media go into the general click list, while the CTA goes only
     * into the creative click list when the info is an ATNativePrepareExInfo, as the one from
     * showNativeAd is.
     */
    private void renderSelfBigoView(Context context, NativeAd atNativeAd, View selfRenderView, ATNativePrepareInfo nativePrepareInfo, Integer layoutID, int viewId) {
        Log.i(TAG, "=======render self bigo view");
        FrameLayout mainImageLayout = selfRenderView.findViewById(R.id.native_draw_bigo_main_area);
        FrameLayout iconLayout = selfRenderView.findViewById(R.id.native_draw_bigo_ad_image);
        TextView titleView = selfRenderView.findViewById(R.id.bigo_title);
        TextView descView = selfRenderView.findViewById(R.id.bigo_desc);
        TextView ctaView = selfRenderView.findViewById(R.id.cta_action_view);
        ATNativeMaterial material = atNativeAd.getAdMaterial();

        List<View> clickViewList = new ArrayList<>();

        String title = material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            nativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
            titleView.setVisibility(View.INVISIBLE);

        } else {
            titleView.setVisibility(View.GONE);
        }

        String desc = material.getDescriptionText();
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            nativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
            descView.setVisibility(View.INVISIBLE);

        } else {
            descView.setVisibility(View.GONE);


        }

        View logoView = material.getAdIconView();
        String iconUrl = material.getIconImageUrl();
        iconLayout.removeAllViews();
        // The image view is built on every call but only added when there is an icon URL and no
        // SDK icon view.
        ATNativeImageView iconView = new ATNativeImageView(context);

        // Icon order: the SDK's own icon view, else an image loaded from the icon URL, else the
        // slot becomes INVISIBLE so it keeps its space.
        if (logoView != null) {
            iconLayout.addView(logoView);
            nativePrepareInfo.setIconView(logoView);
            clickViewList.add(logoView);
            iconLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            iconLayout.addView(iconView);
            iconView.setImage(iconUrl);
            clickViewList.add(iconView);
            nativePrepareInfo.setIconView(iconView);
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.INVISIBLE);
        }
        String cta = material.getCallToActionText();
        String installTop = context.getString(R.string.draw_ad_install_btn);
        // An empty call-to-action falls back to the draw_ad_install_btn string, so this layout
        // shows a CTA for every ad, unlike the other two bind methods.
        if (TextUtils.isEmpty(cta)) {
            cta = installTop;
        }
        ctaView.setText(cta);
        ctaView.setVisibility(View.VISIBLE);
        nativePrepareInfo.setCtaView(ctaView);
        // The cast requires the CTA's parent in this layout to be a RelativeLayout; the helper is
        // stored under the view id for getNativeAdLayout.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, (RelativeLayout) ctaView.getParent(), cta);
        nativeAdLayoutMap.put(viewId, nativeAdLayout);

        // main Image
        View mediaView = material.getAdMediaView(mainImageLayout);
        // MATCH_PARENT in both directions, so the media fills the main area and is centred in it.
        FrameLayout.LayoutParams mainImageParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mainImageLayout.removeAllViews();
        if (mediaView != null) {
            // A View can have only one parent, so the media view is detached from any earlier
            // container first; addView would otherwise throw IllegalStateException.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mainImageParam.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(mainImageParam);
            mainImageLayout.addView(mediaView, mainImageParam);
            clickViewList.add(mediaView);
            mainImageLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(material.getMainImageUrl());
            imageView.setLayoutParams(mainImageParam);
            mainImageLayout.addView(imageView, mainImageParam);

            nativePrepareInfo.setMainImageView(imageView);
            clickViewList.add(imageView);
            mainImageLayout.setVisibility(View.VISIBLE);
        } else {
            mainImageLayout.removeAllViews();
            mainImageLayout.setVisibility(View.GONE);
        }
        Log.i(TAG, "=========getMainImageUrl =" + material.getMainImageUrl() + ",, mediaView=" + mediaView + ",,");


        // The ad-choice badge is sized 40 by 10 in dip2px units and pinned to the bottom right
        // through these params.
        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(MainActivity.dip2px(40.0f), MainActivity.dip2px(10.0f));
        choiceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        nativePrepareInfo.setChoiceViewLayoutParams(choiceParams);

        nativePrepareInfo.setClickViewList(clickViewList);

        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> clickViewL = new ArrayList<>();
            clickViewL.add(ctaView);

            ((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(clickViewL);
        }

    }

     /**
      * Binds material into layout_native_self for wide placements and sizes the main area from the
      * screen. A null nativePrepareInfo is replaced by a plain ATNativePrepareInfo, which skips
      * the creative click list at the end because it is not an ATNativePrepareExInfo. Unlike the
      * other layouts the CTA is also a general click view, and the advertiser line, ad logo,
      * domain and warning are bound too.
      */
     private void bindSelfLandscapeView(Context context, NativeAd nativeAd, View adView, ATNativePrepareInfo nativePrepareInfo, Integer layoutID, int viewId) {

        ATNativeMaterial material = nativeAd.getAdMaterial();
        // The same five units pad every side; the 10 subtracted from the screen width below equals
        // the two horizontal sides of this padding.
        int padding = MainActivity.dip2px(5.0f);
        adView.setPadding(padding, padding, padding, padding);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        TextView descView = adView.findViewById(R.id.native_ad_desc);
        TextView advertiserView = adView.findViewById(R.id.native_ad_from);
        FrameLayout adLogoLayout = adView.findViewById(R.id.native_ad_image);
        FrameLayout contentAreaLayout = adView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView closeView = adView.findViewById(R.id.native_ad_logo);
        TextView adSourceView = adView.findViewById(R.id.native_ad_domain);
        TextView ratingView = adView.findViewById(R.id.native_ad_warning);
        FrameLayout closeLayout = adView.findViewById(R.id.native_ad_logo_container);
        TextView advertiserIconView = adView.findViewById(R.id.native_advertiser_icon);
        TextView ctaView = adView.findViewById(R.id.cta_action_view);


        ATNativePrepareInfo atNativePrepareInfo = nativePrepareInfo;
        if (nativePrepareInfo == null) {
            atNativePrepareInfo = new ATNativePrepareInfo();
        }

        List<View> clickViewList = new ArrayList<>();

        String title = material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            atNativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        String desc = material.getDescriptionText();
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            atNativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        View logoView = material.getAdIconView();
        String iconUrl = material.getIconImageUrl();
        adLogoLayout.removeAllViews();
        ATNativeImageView iconView = new ATNativeImageView(context);
        if (logoView != null) {
            adLogoLayout.addView(logoView);
            atNativePrepareInfo.setIconView(logoView);
            clickViewList.add(logoView);
            adLogoLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            adLogoLayout.addView(iconView);
            iconView.setImage(iconUrl);
            atNativePrepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
            adLogoLayout.setVisibility(View.VISIBLE);
        } else {
            adLogoLayout.setVisibility(View.INVISIBLE);
        }

        // A missing CTA hides the button, and NativeAdLayout below is still built with that null
        // or empty text.
        String cta = material.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaView.setText(cta);
            atNativePrepareInfo.setCtaView(ctaView);
            clickViewList.add(ctaView);
            ctaView.setVisibility(View.VISIBLE);
        } else {
            ctaView.setVisibility(View.GONE);
        }

        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, (RelativeLayout) ctaView.getParent(), cta);
        nativeAdLayoutMap.put(viewId, nativeAdLayout);

        // 渲染主图
        View mediaView = material.getAdMediaView(contentAreaLayout);
        // Image size as the material reports it, used for the aspect ratio and for MutiImageView;
        // zero or negative values fall back to 1024:600.
        int heightInt = material.getMainImageHeight();
        int widthInt = material.getMainImageWidth();
        FrameLayout.LayoutParams mainImageParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Log.i("SizeTest", "mediaView=" + mediaView);
        Log.i("SizeTest", "mainImageHeight=" + heightInt);
        Log.i("SizeTest", "mainImageWidth=" + widthInt);
        // 自然比设置主图宽高
        if (mediaView == null) {
            // 没有媒体视图的情况，去掉左右边距，按1024:600计算高度
            int realMainImageWidth = context.getResources().getDisplayMetrics().widthPixels - MainActivity.dip2px(10.0f);
            mainImageParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: a 1080-pixel-wide screen with dip2px(10.0f) returning 30 gives a width of
            // 1050 and a height of 1050 * 600 / 1024 = 615 after integer division. With no media
            // view, only the single-image branch below uses these params.
            mainImageParam.height = realMainImageWidth * 600 / 1024;

            Log.i("SizeTest", "realMainImageWidth=" + widthInt);
        } else {
            int realMainImageWidth = context.getResources().getDisplayMetrics().widthPixels - MainActivity.dip2px(10.0f);
            // 横屏时再减去两侧区域的宽度
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                // In landscape, meaning width over height, a further 330 and 130 are subtracted.
                // Example: 2400x1080 pixels with dip2px scaling by 3 gives 2400 - 30 - 990 - 390 =
                // 990.
                realMainImageWidth = context.getResources().getDisplayMetrics().widthPixels - MainActivity.dip2px(10.0f) - MainActivity.dip2px(330.0f) - MainActivity.dip2px(130.0f);
            }
            Log.i("SizeTest", "realMainImageWidth=" + realMainImageWidth);
            // The natural ratio is kept only for known, wider-than-tall images; square, tall or
            // unknown sizes use 1024:600. Example: width 990 with a 1280x720 image gives 990 * 720
            // / 1280 = 556, and with a 720x1280 image 990 * 600 / 1024 = 580.
            if (widthInt > 0 && heightInt > 0 && widthInt > heightInt) {
                mainImageParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mainImageParam.height = realMainImageWidth * heightInt / widthInt;
            } else {
                mainImageParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mainImageParam.height = realMainImageWidth * 600 / 1024;
            }
        }

        Log.i(TAG, "mediaView=" + mediaView);
        Log.i(TAG, "mainImageParam=" + mainImageParam.toString());

        // 展示图片
        List<String> imageList = material.getImageUrlList();
        contentAreaLayout.removeAllViews();

        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            Log.i("ContentArea", "render mediaView=" + mediaView);
            mainImageParam.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(mainImageParam);
            contentAreaLayout.addView(mediaView, mainImageParam);

            clickViewList.add(mediaView);

            contentAreaLayout.setVisibility(View.VISIBLE);
        } else if (imageList != null && imageList.size() > 1) {
            MutiImageView mutiImageView = new MutiImageView(context);
            mutiImageView.setImageList(imageList, widthInt, heightInt);
            atNativePrepareInfo.setMainImageView(mutiImageView);

            FrameLayout.LayoutParams mainImageParam2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentAreaLayout.addView(mutiImageView, mainImageParam2);

            clickViewList.add(mutiImageView);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(material.getMainImageUrl());
            imageView.setLayoutParams(mainImageParam);
            contentAreaLayout.addView(imageView, mainImageParam);
            Log.i("ContentArea", "render imageView");
            atNativePrepareInfo.setMainImageView(imageView);
            clickViewList.add(imageView);
            contentAreaLayout.setVisibility(View.VISIBLE);
        } else {
            contentAreaLayout.removeAllViews();
            Log.i("ContentArea", "render Nothing");
            contentAreaLayout.setVisibility(View.GONE);
        }

        // 广告标识原生实现优先
        View adLogoView = material.getAdLogoView();
        // The SDK's own ad logo view comes first; otherwise closeView is filled from the ad-choice
        // URL, then from the material's logo bitmap. Only the URL case registers closeView with
        // the SDK as the ad logo view.
        if (adLogoView != null) {
            closeLayout.setVisibility(View.VISIBLE);
            closeLayout.removeAllViews();
            closeLayout.addView(adLogoView);
        } else {
            closeLayout.setVisibility(View.GONE);
            String choiceUrl = material.getAdChoiceIconUrl();
            Bitmap choiceBitmap = material.getAdLogo();
            if (!TextUtils.isEmpty(choiceUrl)) {
                closeView.setImage(choiceUrl);
                atNativePrepareInfo.setAdLogoView(closeView);
                closeView.setVisibility(View.VISIBLE);
            } else if (choiceBitmap != null) {
                closeView.setImageBitmap(choiceBitmap);
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setImageBitmap(null);
                closeView.setVisibility(View.GONE);
            }
        }

        String advertiser = material.getAdFrom();
        if (!TextUtils.isEmpty(advertiser)) {
            advertiserView.setText(advertiser);
            advertiserView.setVisibility(View.VISIBLE);
        } else {
            advertiserView.setVisibility(View.GONE);
        }
        // Registered as the ad-from view even when it is hidden for an empty value.
        atNativePrepareInfo.setAdFromView(advertiserView);

        // The advertiser icon appears only when the material offers advertiser info; tapping it
        // opens the SDK dialog and reports a click to the listener.
        final IATAdvertiserInfoOperate advertiserInfoOperate = material.getAdvertiserInfoOperate();
        if (advertiserInfoOperate == null) {
            advertiserIconView.setVisibility(View.GONE);
        } else {
            advertiserIconView.setVisibility(View.VISIBLE);
            advertiserIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    advertiserInfoOperate.showAdvertiserInfoDialog(advertiserIconView, true);

                    // Uses the viewId passed in by showNativeAd, which is the RCTNativeAdView id,
                    // not the id of the tapped icon.
                    if(adListener != null){
                        WritableMap data = Arguments.createMap();
                        data.putInt("viewId", viewId);
                        adListener.onAdClick(data);
                    }
                }
            });
        }

        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(MainActivity.dip2px(40.0f), MainActivity.dip2px(10.0f));
        choiceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        atNativePrepareInfo.setChoiceViewLayoutParams(choiceParams);

        // Domain and warning are optional; when present they are shown, made clickable and
        // registered with the SDK.
        String domain = material.getDomain();
        if (!TextUtils.isEmpty(domain)) {
            adSourceView.setVisibility(View.VISIBLE);
            adSourceView.setText(domain);
            clickViewList.add(adSourceView);
            atNativePrepareInfo.setDomainView(adSourceView);
        } else {
            adSourceView.setVisibility(View.GONE);
        }

        String warning = material.getWarning();
        if (!TextUtils.isEmpty(warning)) {
            ratingView.setVisibility(View.VISIBLE);
            ratingView.setText(warning);
            clickViewList.add(ratingView);
            atNativePrepareInfo.setWarningView(ratingView);
        } else {
            ratingView.setVisibility(View.GONE);
        }

        atNativePrepareInfo.setClickViewList(clickViewList);

        // Only an ATNativePrepareExInfo gets the CTA as creative click view; when the CTA has text
        // it is also in the general list above.
        if (atNativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> clickViewL = new ArrayList<>();
            clickViewL.add(ctaView);
            ((ATNativePrepareExInfo) atNativePrepareInfo).setCreativeClickViewList(clickViewL);
        }
    }


    /**
     * Binds material into native_draw_ad_item for tall placements: title, description, icon, CTA
     * and main media, each hidden when the material lacks it, the icon becoming INVISIBLE and the
     * rest GONE. Everything shown, the CTA included, is a general click view, and the CTA is also
     * the creative click view.
     */
    private void renderSelfVerticalView(Context context, NativeAd atNativeAd, View selfRenderView, ATNativePrepareInfo nativePrepareInfo, Integer layoutID, int viewId) {
        FrameLayout contentAreaLayout = selfRenderView.findViewById(R.id.native_draw_main_image_area);
        FrameLayout adLogoLayout = selfRenderView.findViewById(R.id.draw_native_ad_image);
        TextView titleView = selfRenderView.findViewById(R.id.tv_title);
        TextView descView = selfRenderView.findViewById(R.id.tv_desc);
        TextView ctaView = selfRenderView.findViewById(R.id.cta_action_view);
        ATNativeMaterial material = atNativeAd.getAdMaterial();

        List<View> clickViewList = new ArrayList<>();

        String title = material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            nativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        String desc = material.getDescriptionText();
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            nativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        View logoView = material.getAdIconView();
        String iconUrl = material.getIconImageUrl();
        adLogoLayout.removeAllViews();
        ATNativeImageView iconView = new ATNativeImageView(context);
        if (logoView != null) {
            adLogoLayout.addView(logoView);
            nativePrepareInfo.setIconView(logoView);
            clickViewList.add(logoView);
            adLogoLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            adLogoLayout.addView(iconView);
            iconView.setImage(iconUrl);
            clickViewList.add(iconView);
            nativePrepareInfo.setIconView(iconView);
            adLogoLayout.setVisibility(View.VISIBLE);
        } else {
            adLogoLayout.setVisibility(View.INVISIBLE);
        }

        String cta = material.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaView.setText(cta);
            nativePrepareInfo.setCtaView(ctaView);
            clickViewList.add(ctaView);
            ctaView.setVisibility(View.VISIBLE);
        } else {
            ctaView.setVisibility(View.GONE);
        }

        // Built even when the CTA is hidden; the cast requires a RelativeLayout parent.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, (RelativeLayout) ctaView.getParent(), cta);
        nativeAdLayoutMap.put(viewId, nativeAdLayout);

        View mediaView = material.getAdMediaView(contentAreaLayout);
        FrameLayout.LayoutParams mainImageParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentAreaLayout.removeAllViews();
        // Media view first, then the main image URL, else the area is GONE, the same order as in
        // renderSelfBigoView.
        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mainImageParam.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(mainImageParam);
            contentAreaLayout.addView(mediaView, mainImageParam);
            clickViewList.add(mediaView);
            contentAreaLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(material.getMainImageUrl());
            imageView.setLayoutParams(mainImageParam);
            contentAreaLayout.addView(imageView, mainImageParam);

            nativePrepareInfo.setMainImageView(imageView);
            clickViewList.add(imageView);
            contentAreaLayout.setVisibility(View.VISIBLE);
        } else {
            contentAreaLayout.removeAllViews();
            contentAreaLayout.setVisibility(View.GONE);
        }
        Log.i(TAG, "=========getMainImageUrl =" + material.getMainImageUrl() + ",, mediaView=" + mediaView + ",,");

        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(MainActivity.dip2px(40.0f), MainActivity.dip2px(10.0f));
        choiceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        nativePrepareInfo.setChoiceViewLayoutParams(choiceParams);

        nativePrepareInfo.setClickViewList(clickViewList);
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> clickViewL = new ArrayList<>();
            clickViewL.add(ctaView);
            ((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(clickViewL);
        }

    }
}
