package tap.fun.news.video.task.earn.money.topon.nativead.api;

/**
 * The direct events of a NativeAdView; toString is the name JavaScript registers.
 */
public enum NativeAdEvent {
    EVENT_AD_CLICK("onAdClick");

    private final String mName;

    NativeAdEvent(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
