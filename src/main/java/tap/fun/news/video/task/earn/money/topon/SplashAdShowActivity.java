/*
 * Acts as the launch screen: it reads a cached splash-ad model, shows either the in-app ReadAds
 * splash view or a TopOn ATSplashAd in one container, then moves on to MainActivity. onCreate sets
 * the cutout mode, finds the container and branches on the cached model's platform name. A ReadAds
 * timeout falls back to TopOn in the same page, and a ReadAds failure goes straight to
 * MainActivity. TopOn results come back through this class's ATSplashExListener callbacks, which
 * funnel into jumpToMainActivity. The flags needJump, inForeground and needShowSplashAd, set in
 * onResume and onPause, hold back showing and navigation until the page is in front.
 */
package tap.fun.news.video.task.earn.money.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import tap.fun.news.video.task.earn.money.CatalystStorage;
import tap.fun.news.video.task.earn.money.MainActivity;
import tap.fun.news.video.task.earn.money.R;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdListener;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdSkipListener;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdStatusListener;
import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsDriverModel;
import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsPlatform;
import tap.fun.news.video.task.earn.money.readads.splashad.ReadAdsSplashAdMaterial;
import tap.fun.news.video.task.earn.money.readads.splashad.ReadAdsSplashAdMaterialDeserializer;
import tap.fun.news.video.task.earn.money.readads.splashad.ReadAdsSplashAdSkipView;
import tap.fun.news.video.task.earn.money.readads.splashad.ReadAdsSplashAdView;
import tap.fun.news.video.task.earn.money.topon.zoomout.SplashEyeAdHolder;
import tap.fun.news.video.task.earn.money.topon.zoomout.SplashZoomOutManager;

public class SplashAdShowActivity extends Activity implements ATSplashExListener {
    private static final String TAG = "SplashAdShowActivity";
    /**
     * Bound to the main looper, so the delayed runnables (the 600 ms fallback and the 10 ms TopOn
     * show) run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created only in showTopOnAd, so it stays null on a ReadAds path that never falls back;
     * onDestroy checks for that.
     */
    private ATSplashAd splashAd;
    /**
     * Receives whichever ad view is shown, and getLayoutParams sizes it, so initView must have run
     * before either show path.
     */
    private FrameLayout container;

    //记录开屏广告展示平台
    private ReadAdsPlatform mSplashAdPlatform;
    //========ReadAds的开屏广告组件控件
    private ReadAdsSplashAdView mSplashAdView;
    // The view holds its status listener only weakly, so it is kept here.
    private SplashAdStatusListener mSplashAdStatusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_screen);

        // 让当前 Activity 的全屏模式支撑到刘海区域
        setAndroidP();
        // Must run before initCachedMetaData, because both show paths and getLayoutParams read
        // container.
        initView();

        //从缓存中读取模型数据
        initCachedMetaData();

    }

    private void setAndroidP() {
        // Below Android 9 the window is left unchanged; from that version on it may draw past the
        // system bar limits and into the short-edge cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // 让应用主体内容占用物理刘海的空间
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    //=====判断是否有本地缓存的开屏广告数据，如果有，则按平台进行展示，否则延迟后打开MainActivity
    private void initCachedMetaData() {
        // A JSONException from the storage read goes to jumpToMainActivity. During onCreate
        // needJump is still false, so that call only sets the flag, and the real jump happens in
        // the first onResume.
        try {
            JSONObject cachedAdsModelData = CatalystStorage.getInstance(this).getLocalCachedSplashData();
            if (cachedAdsModelData == null) {
                Log.i("SplashAdShowActivity", "==============本地暂未设置material缓存, 重新唤起TopOn开屏广告");
                // This path only starts MainActivity after 600 ms and never calls finish(), unlike
                // the exits in jumpToMainActivity.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(SplashAdShowActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }, 600);
                return;
            }
            // The custom deserializer is registered for the raw ReadAdsDriverModel class. The
            // cached JSONObject is passed as text because Gson parses strings, not org.json
            // objects.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ReadAdsDriverModel.class, new ReadAdsSplashAdMaterialDeserializer())
                    .create();
            Log.i(TAG, "cachedMetaData.toString()," + cachedAdsModelData.toString());
            ReadAdsDriverModel<ReadAdsSplashAdMaterial> driverModel = gson.fromJson(cachedAdsModelData.toString(), ReadAdsDriverModel.class);
            Log.i(TAG, "=================成功唤起开屏广告，本地广告缓存平台为="+ driverModel.platform.name + ",, 广告资源=" + driverModel.material.material_file_path + ", externalPath=" + driverModel.material.device_external_material_path);

            // Stored before dispatch because jumpToMainActivity and the dismiss records read it
            // later.
            this.mSplashAdPlatform = driverModel.platform;
            // Only the two named platforms are handled. Any other name shows nothing, and nothing
            // here schedules navigation for it.
            switch (driverModel.platform.name) {
                case ReadAdsPlatform.READ_ADS:
                    showReadAdsAd(driverModel);
                    break;
                case ReadAdsPlatform.TOP_ON:
                    showTopOnAd();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "initCachedMetaData error.");
            e.printStackTrace();
            jumpToMainActivity();
        }
    }

    /**
     * Edits the container's own LayoutParams object in place and returns it. It also locks the
     * requested orientation to the sensor variant of the current one, and treats an undefined
     * orientation as portrait. Example: a 1080x2400 portrait screen gives 1080 wide and
     * (int)(2400*0.85)=2040 tall; a 2400x1080 landscape screen gives 2160 wide and 1080 tall.
     */
    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        //横屏 or 竖屏适配
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = getResources().getDisplayMetrics().heightPixels;
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        }
        return lp;
    }

    private void showTopOnAd() {
        // This activity is passed as the splash listener and 6000 as the fetch timeout. The size
        // computed above reaches the SDK as key_width and key_height. An ad already cached is
        // shown after a 10 ms post. Otherwise loadAd starts a request whose outcome returns
        // through onAdLoaded, onAdLoadTimeout or onNoAdError.
        ViewGroup.LayoutParams lp = getLayoutParams();

        //初始化并加载开屏
        splashAd = new ATSplashAd(this, getString(R.string.topon_splash_placementId), this, 6000, "");
        //设置开屏广告的宽高
        Map<String, Object> localParams = new HashMap<>();

        localParams.put("key_width", lp.width);
        localParams.put("key_height", lp.height);
        splashAd.setLocalExtra(localParams);

        // Per-source bidding and loading events are only logged and never change navigation.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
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
        });
        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAd.show(SplashAdShowActivity.this, container);
                }
            }, 10);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    private void initView() {
        container = findViewById(R.id.lauch_splash_container);
    }

    //========onDeeplinkCallback回调，ATSplashExListener的回调方法 =======
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
    }

    /**
     * Left empty, so download confirmation requests from the SDK get no handling here.
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo networkConfirmInfo) {
    }

    //匹配ReadAds开屏广告
    private void showReadAdsAd(ReadAdsDriverModel<ReadAdsSplashAdMaterial> readAdsAdsModel) {
        // Missing material or an empty file path falls back to TopOn. mSplashAdPlatform still
        // names ReadAds then, so a later jumpToMainActivity takes its non-TopOn branch and skips
        // the zoom-out handoff.
        if (readAdsAdsModel.material == null || readAdsAdsModel.material.material_file_path.isEmpty()) {
            Log.i(TAG, "素材数据为空，兜底播放TopOn的广告");
            showTopOnAd();
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        TextView skipTextView = findViewById(R.id.splash_ad_skip);

        // Destroys any earlier view first, so only one ReadAds view works on the container.
        if (mSplashAdView != null) {
            mSplashAdView.destroy();
            mSplashAdView = null;
        }

        // 初始化ReadAds开屏广告控件并传递监听器
        mSplashAdView = new ReadAdsSplashAdView(lp, new SplashAdListener() {
            // 开屏广告消失
            @Override
            public void onAdDismiss(int splashAdId) {
                // Removes the cached model this page read at start, then records the dismiss with
                // the stored platform and the ad id. It then destroys the view and starts
                // MainActivity without finishing this page.
                Log.i("SplashAdShowActivity", "---------onAdDismiss, id=" + splashAdId);
                //清除缓存模型
                onDestroySplashAdModel();

                //记录开屏广告关闭事件
                CatalystStorage.getInstance(SplashAdShowActivity.this).putSplashAdDismiss(mSplashAdPlatform, splashAdId);

                // 销毁开屏广告，并拉起MainActivity
                if (mSplashAdView != null) {
                    mSplashAdView.destroy();
                    mSplashAdView = null;
                }

                Intent intent = new Intent(SplashAdShowActivity.this, MainActivity.class);
                startActivity(intent);
            }

            // 启动外部Activity（通常是浏览器），或者不启动
            @Override
            public void onAdClicked(int splashAdId) {
                Log.i("SplashAdShowActivity", "---------onAdClicked, 点击了开屏广告。 id=" + splashAdId + ",,,materialId=" + readAdsAdsModel.material.id);
                // Clicks are ignored and not recorded when source_url is empty. Otherwise the
                // click is stored before the URL is opened with an ACTION_VIEW intent.
                if (!readAdsAdsModel.material.source_url.isEmpty()) {
                    Log.i("SplashAdShowActivity", "-------开始打开默认浏览器进行跳转， material=" + readAdsAdsModel.material);
                    // 记录开屏广告点击事件
                    CatalystStorage.getInstance(SplashAdShowActivity.this).putSplashAdClick(readAdsAdsModel.platform, readAdsAdsModel.material.id, splashAdId);

                    Uri uri = Uri.parse(readAdsAdsModel.material.source_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        }, this, this);
        //设置开屏广告事件回调
        mSplashAdView.setAdSourceListener(mSplashAdStatusListener = new SplashAdStatusListener() {
            // 开屏广告加载超时
            @Override
            public void onAdSourceTimeout(int splashAdId) {
                Log.i("SplashAdShowActivity", "=====ReadAds开屏广告加载超时！！, materialId=" + splashAdId);
                showTopOnAd();
            }
            @Override
            public void onAdSourceLoaded(int splashAdId) {
                Log.i("SplashAdShowActivity", "=====ReadAds开屏广告加载完成, materialId=" + splashAdId);
            }
            // 开屏广告加载或展示出错
            @Override
            public void onAdSourceFail(int splashAdId) {
                Log.i("SplashAdShowActivity", "=====ReadAds开屏广告加载失败！！开始显示TopOn的开屏广告, materialId=" + splashAdId);
                Intent intent = new Intent(SplashAdShowActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // The skip view gets the TextView, 6000 and this activity. Its click listener only logs,
        // so navigation is left to the SplashAdListener above.
        ReadAdsSplashAdSkipView skipView = new ReadAdsSplashAdSkipView(skipTextView, 6000, this, new SplashAdSkipListener() {
            @Override
            public void onSkipViewClicked() {
                Log.i("SplashAdShowActivity", "--------当前点击跳过");
            }
        });
        // 用材料加载开屏广告materialUrl
        mSplashAdView.show(readAdsAdsModel.material.material_file_path, readAdsAdsModel.material.id,container, skipView, readAdsAdsModel.material.device_external_material_path);
    }

    //清除本地缓存的ADS Model数据
    private void onDestroySplashAdModel() {
        Log.i("SplashAdShowActivity", "=====开始清除开屏广告adsModel本地数据..");
        CatalystStorage.getInstance(this).removeLocalCachedSplashData();
    }


    //=========TopOn的SplashListener监听事件（开屏层面）===========
    boolean needJump;
    /**
     * Set when a TopOn ad loads while the page is not in front. onResume consumes it once.
     */
    boolean needShowSplashAd;
    /**
     * True between onResume and onPause; onAdLoaded reads it to decide whether to show now or
     * wait.
     */
    boolean inForeground;

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.i(TAG, "onAdLoaded---------isTimeout:" + isTimeout);
        // The isTimeout flag is only logged. When backgrounded, showing waits for onResume. In
        // front, the ad is shown only if the SDK still reports it ready, otherwise the page moves
        // on.
        if (!inForeground) {
            needShowSplashAd = true;
            return;
        }
        if (!splashAd.isAdReady()) {
            Log.e(TAG, "onAdLoaded: no cache");
            jumpToMainActivity();
            return;
        }
        splashAd.show(this, container);
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------");
        jumpToMainActivity();
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i(TAG, "onAdShow:\n" + entity.toString());
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i(TAG, "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
        // Keeps the SDK's eye ad in a static holder so jumpToMainActivity can hand the splash view
        // to the zoom-out manager. A null value means no handoff. The dismiss is recorded with a
        // null id because the TopOn path has no material id.
        SplashEyeAdHolder.splashEyeAd = splashAdExtraInfo.getAtSplashEyeAd();
        Log.i(TAG, "onAdDismiss");
        CatalystStorage.getInstance(this).putSplashAdDismiss(mSplashAdPlatform, null);
        jumpToMainActivity();
    }

    /**
     * Guards only the TopOn branch, so dismiss, timeout and error callbacks arriving together
     * still finish the page once.
     */
    boolean hasHandleJump = false;

    /**
     * While needJump is false (before the first onResume or after onPause), the first call only
     * sets it and returns, and onResume calls again. Example: a dismiss while paused sets needJump
     * true, then onResume re-enters and goes through. A non-null, non-TopOn platform starts
     * MainActivity and finishes at once. On the TopOn branch, MainActivity is started only when an
     * eye ad is held; otherwise only finish() runs.
     */
    public void jumpToMainActivity() {
        // 页面不在前台时只记录标记，等onResume时再跳转
        if (!needJump) {
            needJump = true;
            return;
        }
        if (mSplashAdPlatform != null && !Objects.equals(mSplashAdPlatform.name, ReadAdsPlatform.TOP_ON)) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        if (hasHandleJump) return;
        hasHandleJump = true;
        Log.i(TAG, "jumpToMainActivity start...");
        if (SplashEyeAdHolder.splashEyeAd != null) {
            //如果开屏广告带有开屏眼睛,则保存开屏页面显示状态以及开屏内容到全局对象
            try {
                // Passes the container's first child, the rendered splash, and the decor view
                // before leaving. Any Throwable is logged, and navigation goes on anyway.
                SplashZoomOutManager.getInstance(getApplicationContext())
                        .setSplashInfo(container.getChildAt(0), getWindow().getDecorView());
            }catch (Throwable e){
                Log.e(TAG, "jumpToMainActivity: ------------------------------------------ error");
                e.printStackTrace();
            }
            Log.i(TAG, "jumpToMainActivity Indent start...");
            startActivity(new Intent(this, MainActivity.class));
            // A 0,0 transition removes the switch animation, so the zoom-out handoff is not
            // covered by a slide.
            overridePendingTransition(0, 0);
            Log.i(TAG, "jumpToMainActivity Indent endd...");
        }
        //开屏结束时关闭本页面
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "----onResume, needJump=" + needJump);
        inForeground = true;

        // A jump requested while in the background runs now. needJump is then set true so that
        // later calls in the foreground go through immediately.
        if (needJump) {
            Log.i(TAG, "onResume");
            jumpToMainActivity();
        }
        needJump = true;
        // The ad loaded while the page was in the background. It is shown now if its cache is still
        // ready; otherwise the page jumps on, as onAdLoaded does.
        if (needShowSplashAd) {
            needShowSplashAd = false;
            if (splashAd.isAdReady()) {
                splashAd.show(this, container);
            } else {
                jumpToMainActivity();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing needJump makes any jump requested while backgrounded wait for the next
        // onResume, and inForeground false sends TopOn loads to needShowSplashAd.
        inForeground = false;
        needJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners, including the splash listener set in the constructor, keeps SDK
        // callbacks from reaching this destroyed activity. The ReadAds view is torn down too.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
        if (mSplashAdView != null) {
            mSplashAdView.destroy();
            mSplashAdView = null;
        }
    }
}
