/*
 * One callback, handed the click's event data as a WritableMap.
 */
package tap.fun.news.video.task.earn.money.topon.nativead.api;

import com.facebook.react.bridge.WritableMap;

public interface NativeAdListener {
    void onAdClick(WritableMap map);
}
