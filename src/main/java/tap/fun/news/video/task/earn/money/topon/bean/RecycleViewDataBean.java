/*
 * Plain holder for one list row: text content for normal rows, or a NativeAd for ad rows.
 */
package tap.fun.news.video.task.earn.money.topon.bean;

import com.anythink.nativead.api.NativeAd;

public class RecycleViewDataBean {

    public static final int NORMAL_DATA_TYPE = 1;
    public static final int AD_DATA_TYPE = 2;

    public int dataType;//1:表示是普通内容，2表示是原生广告类型
    public NativeAd nativeAd;
    public String content;

}
