/*
 * Ad view hosted in React Native that forwards ad clicks to JS as events on its own tag. Creating
 * it registers it with the host lifecycle and with NativeAdActivity callbacks, and the view
 * manager removes both when the view is dropped. The lifecycle callbacks only log.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.util.Log;

import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import tap.fun.news.video.task.earn.money.topon.nativead.api.NativeAdEvent;
import tap.fun.news.video.task.earn.money.topon.nativead.api.NativeAdListener;

public class RCTNativeAdView extends ATNativeAdView implements LifecycleEventListener, NativeAdListener {
    private final String TAG = "RCTNativeAdView";

    public RCTNativeAdView(ThemedReactContext context) {
        super(context);
        context.addLifecycleEventListener(this);
        NativeAdActivity.setListener(this);
    }

    @Override
    public void onHostResume() {
        Log.e(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
        Log.e(TAG, "onHostPause");
    }

    @Override
    public void onHostDestroy() {
        Log.e(TAG, "onHostPause");
    }

    @Override
    public void onAdClick(WritableMap map) {
        Log.i(TAG, "onAdClick....");
        dispatchEvent(NativeAdEvent.EVENT_AD_CLICK.toString(), map);
    }

    /**
     * Sends the event through RCTEventEmitter keyed by this view's React tag, so JS receives it on
     * the matching element; the view's context must be a ReactContext.
     */
    private void dispatchEvent(String eventName, WritableMap params) {
        ReactContext reactContext = (ReactContext)this.getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, params);
    }
}
