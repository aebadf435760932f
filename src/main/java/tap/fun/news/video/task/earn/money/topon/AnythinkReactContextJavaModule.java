/*
 * Exposes ad controls to JavaScript and forwards each call to static helpers. Reward-video calls
 * go to RewardVideoAdActivity, native-ad calls go to NativeAdActivity, and the splash call starts
 * SplashAdShowActivity. Query results return through Promises, while ad callbacks reach JavaScript
 * as device events sent by the static sendEvent. The reward-video calls use the helper instance
 * that initRewardAd creates, so initRewardAd must run first.
 */
package tap.fun.news.video.task.earn.money.topon;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

import tap.fun.news.video.task.earn.money.MainActivity;
import tap.fun.news.video.task.earn.money.topon.nativead.NativeAdActivity;

public class AnythinkReactContextJavaModule extends ReactContextBaseJavaModule {

    private static final String TAG = "AnythinkReactContextJavaModule";
    /**
     * Set only by initATNativeAd; until then reloadATNativeAd does nothing.
     */
    private NativeAdActivity mNativeAdActivity = null;
    protected ReactApplicationContext mApplicationContext;

    public AnythinkReactContextJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mApplicationContext = reactContext;
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void showSplashAd() {
        Log.i("showSplashAd", "showSplashAd:");
        // Starts the activity from the static MainActivity.context rather than from this module's
        // context.
        Intent intent = new Intent(MainActivity.context, SplashAdShowActivity.class);
        MainActivity.context.startActivity(intent);
    }


    @Override
    public String getName() {
        // JavaScript finds this module by this name, so changing it breaks every lookup on the JS
        // side.
        return "AnythinkModule";
    }
    //====================================reward video======================================
    @ReactMethod
    public void initRewardAd(String placementId, String eventName) {
        // Must run before loadRewardedVideo, isAdReady or showAd, because they use the helper
        // instance created here.
        RewardVideoAdActivity.initRewardAd(placementId, eventName);
    }

    /**
     * 同步渠道
     *
     * @param channel 渠道
     */
    @ReactMethod
    public void setNetworkChannel(String channel) {
        Log.i(TAG, "setNetworkChannel: "+channel);
        ATSDK.setChannel(channel);
    }

    /**
     * load reward video
     * @param placementId reward placementid
     */
    @ReactMethod
    public void loadRewardedVideo(final String placementId) {
        RewardVideoAdActivity.loadAd(placementId);
    }

    @ReactMethod
    public void isAdReady(String placementId, Promise promise) {
        // Resolves false when the placement was never initialised.
        promise.resolve(RewardVideoAdActivity.isAdReady(placementId));
    }


    @ReactMethod
    public void showAd(String placementId) {
        RewardVideoAdActivity.showAd(placementId);
    }


    //=====================================native ad==========================================

    @ReactMethod
    public void initATNativeAd(String placementId,String scene,Integer width,Integer height) {
        mNativeAdActivity = NativeAdActivity.initATNativeAd(placementId, scene,width, height);
    }

    @ReactMethod
    public void loadAd(String placementId) {
        NativeAdActivity.loadAd(placementId);
    }

    @ReactMethod
    public void reloadATNativeAd(String placementId,String scene,Integer width,Integer height) {
        if(mNativeAdActivity!=null){
            Log.i("ATNativeAdReady", "reloadATNativeAd...");
            mNativeAdActivity.reloadATNativeAd(placementId,scene,width, height);
        }
    }

    @ReactMethod
    public void loadATNativeAd(String placementId) {
        // Does the same thing as loadAd.
        NativeAdActivity.loadAd(placementId);
    }

    @ReactMethod
    public void ATNativeAdReady(String placementId,Promise promise) {
        boolean ad=NativeAdActivity.isAdReady(placementId);
        Log.i("ATNativeAdReady", "ATNativeAdReady:"+ad+"placementId:"+placementId);
        promise.resolve(ad);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Exposed to JavaScript as a module constant; the value is a plain string.
        constants.put("DURATION_SHORT_KEY", "Toast.LENGTH_SHORT");
        return constants;
    }

    public Activity getActivity() {
        if (mApplicationContext == null) {
            return null;
        }
        // getCurrentActivity gives null when no Activity is attached.
        return mApplicationContext.getCurrentActivity();
    }

    /**
     * JS listeners subscribe by eventName, and params arrive as the event payload.
     */
    public static void sendEvent(ReactContext reactContext, String eventName,WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
