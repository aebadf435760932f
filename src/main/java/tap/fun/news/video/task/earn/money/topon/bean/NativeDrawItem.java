/*
 * Plain holder for one entry of a draw-style feed: either a normal item with video and image ids,
 * or an ad item carrying a NativeAd.
 */
package tap.fun.news.video.task.earn.money.topon.bean;

import com.anythink.nativead.api.NativeAd;

public class NativeDrawItem {
    public static final int NORMAL_ITEM = 1;
    public static final int AD_ITEM = 2;

    public NativeAd nativeAd;
    public int videoId;
    /**
     * Expected to be NORMAL_ITEM or AD_ITEM; the constructor stores it unchecked.
     */
    public int type;
    public int imgId;

    public NativeDrawItem(int type, NativeAd nativeAd, int videoId, int imgId){
        this.type = type;
        this.nativeAd = nativeAd;
        this.videoId = videoId;
        this.imgId = imgId;
    }
}
