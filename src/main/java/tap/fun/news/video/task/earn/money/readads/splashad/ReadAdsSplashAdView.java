/*
 * Shows a splash ad image filling a container and reports how loading went. show builds a
 * clickable ImageView, hands the click listener to the skip view, then gets a bitmap either from a
 * local cache file read as base64 or from an HTTP download on a background timer thread. Both
 * paths send the bitmap with the scene id to a main-thread handler, which adds the image, starts
 * the skip countdown and reports load or failure to the status listener set through
 * setAdSourceListener. destroy drops the references this class holds.
 */
package tap.fun.news.video.task.earn.money.readads.splashad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tap.fun.news.video.task.earn.money.readads.api.SplashAdListener;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdStatusListener;
import tap.fun.news.video.task.earn.money.readads.tools.ReadAdsFileReader;

/**
 * splash阅读广告开屏广告展示使用UI
 */
public class ReadAdsSplashAdView {
    public static final String TAG = "ReadAdsSplashAdView";

    public FrameLayout mContainer;
    private ImageView imageView;

    public final ViewGroup.LayoutParams mLayoutParams;
    public Context mContext;
    public Activity mActivity;
    // 点击广告触发事件回调
    private SplashAdListener mListener;
    // 素材状态监听
    private ReadAdsSplashAdStatusListener mStatusListener;
    /**
     * Scene id reported on clicks; the handler sets it when a bitmap message arrives, and it is 0
     * before that.
     */
    private int splashId;

    public ReadAdsSplashAdView(ViewGroup.LayoutParams layoutParams, SplashAdListener splashAdListener, Context cxt, Activity activity) {
        this.mLayoutParams = layoutParams;
        this.mContext = cxt;
        this.mActivity = activity;
        this.mListener = splashAdListener;

    }

    /**
     * A null container returns without any callback. A null cache path goes straight to download;
     * a cached file is used only when it exists, an activity was given and it reads as base64,
     * otherwise the image is downloaded from imageUrl.
     */
    public void show(String imageUrl, int sceneId, FrameLayout container, ReadAdsSplashAdSkipView skipView, String deviceExternalMaterialPath) {
        if (container == null) {
            return;
        }

        // Created before any bitmap exists; the handler adds it only once a bitmap arrives, and a
        // click then forwards the scene id stored with it.
        imageView = new ImageView(mContext);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "image CLicked...");
                if (mListener != null) {
                    mListener.onAdClicked(splashId);
                }
            }
        });

        this.mContainer = container;
        this.mSkipView = skipView;
        // skipView must not be null here; it gets the same listener so its dismiss reaches the
        // caller.
        this.mSkipView.setSplashAdListener(this.mListener);

        if (deviceExternalMaterialPath == null) {
            this.runDownloadAssetThread(imageUrl, sceneId);
        } else {

            ReadAdsFileReader fileReader = ReadAdsFileReader.getInstance(this.mContext);

            Log.i(TAG, "========externalPath=>" + deviceExternalMaterialPath);

            if (fileReader.exists(deviceExternalMaterialPath)) {
                if (this.mActivity == null) {
                    this.runDownloadAssetThread(imageUrl, sceneId);
                    return;
                }
                Log.i(TAG, "======本地开屏图片资源缓存存在，开始读取缓存中的图片base64..");
                String base64Str = fileReader.readAsBase64(deviceExternalMaterialPath);
                if (base64Str == null) {
                    this.runDownloadAssetThread(imageUrl, sceneId);
                    return;
                }
                // A file that does not decode to an image yields a null bitmap, which the handler
                // reports as a failure.
                byte[] decode = Base64.decode(base64Str.getBytes(), Base64.NO_WRAP);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                // The cache path sends the same message shape as the download: the bitmap in obj
                // and the scene id in arg1.
                Message msg = this.mHandler.obtainMessage();
                msg.obj = bitmap;
                msg.arg1 = sceneId;
                this.mHandler.sendMessage(msg);
                // The cache file is deleted 100 ms later, so each cached image is shown once and a
                // later show with the same path downloads instead.
                this.mHandler.postDelayed(() -> {
                    fileReader.unlink(deviceExternalMaterialPath);
                }, 100);

            } else {
                Log.i(TAG, "======本地开屏图片资源缓存不存在，开始走下载图片的逻辑..");
                this.runDownloadAssetThread(imageUrl, sceneId);
            }
        }

    }

    public ReadAdsSplashAdSkipView mSkipView;
    // 在主线程装填图片资源
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        public synchronized void handleMessage(Message msg) {
            super.handleMessage(msg);

            Log.i(TAG, "收到子线程的消息，开始对图片资源进行装填。。");
            Bitmap bitmap = (Bitmap) msg.obj;

            FrameLayout container = ReadAdsSplashAdView.this.mContainer;
            ImageView imageView = ReadAdsSplashAdView.this.imageView;
            // The container's own layout params object is reused: setting MATCH_PARENT below
            // changes it for the container too, and the image view then shares the same object.
            ViewGroup.LayoutParams mLayoutParams = container.getLayoutParams();
            // Stored before the null check, so later clicks report this id.
            ReadAdsSplashAdView.this.splashId = msg.arg1;

            SplashAdStatusListener listener = null;
            if (ReadAdsSplashAdView.this.mStatusListener != null) {
                listener = ReadAdsSplashAdView.this.mStatusListener.getStatusListener();
            }
            // imageView is null after destroy, and bitmap null for data that is not an image, so
            // either reports failure instead of adding a view.
            if (imageView != null && bitmap != null) {
                Log.i(TAG, "------------------------------------");
                Log.i(TAG, "装填图片资源开始...");
                Log.i(TAG, "------------------------------------");
                mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                container.setBackgroundColor(Color.BLACK);
                imageView.setLayoutParams(mLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);

                Log.i(TAG, "add imageView, successful");
                container.addView(imageView);

                // The countdown starts only once the image is in the container, so skip time
                // counts from display.
                if (ReadAdsSplashAdView.this.mSkipView != null) {
                    ReadAdsSplashAdView.this.mSkipView.setSplashId(msg.arg1);
                    ReadAdsSplashAdView.this.mSkipView.initSkipView();
                }
                // 通知广告资源加载成功回调
                if (listener != null) {
                    listener.onAdSourceLoaded(msg.arg1);
                }
            } else {
                Log.i(TAG, "imageView 为null");
                // 通知广告资源加载错误
                if (listener != null) {
                    listener.onAdSourceFail(msg.arg1);
                }
            }
        }
    };

    /**
     * The new thread only schedules a Timer for 300 ms; the request runs on the Timer's thread,
     * where the timeout and failure callbacks are also called, unlike the loaded callback on the
     * main thread.
     */
    private void runDownloadAssetThread(String imageUrl, int sceneId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // One task per Timer, so its thread ends once this run is over.
                        timer.cancel();
                        SplashAdStatusListener listener = null;
                        HttpURLConnection httpConn = null;
                        try {
                            List<Integer> timeoutList = getTimeoutList();
                            if (mStatusListener != null) {
                                listener = mStatusListener.getStatusListener();
                            }
                            Log.i(TAG, "开始请求图片资源文件...path=" + imageUrl);
                            Log.i(TAG, "11111timestamp=" + System.currentTimeMillis());
                            URL url = new URL(imageUrl);
                            httpConn = (HttpURLConnection) url.openConnection();
                            httpConn.setRequestMethod("GET");
                            // A connect or read lasting over 3 s throws, lands in the catch and
                            // reports onAdSourceFail, not onAdSourceTimeout.
                            httpConn.setConnectTimeout(3 * 1000);   //设置连接主机超时时间
                            httpConn.setReadTimeout(3 * 1000);    //设置从主机读取数据超时
                            httpConn.setDoInput(true);
                            httpConn.setUseCaches(false);
                            httpConn.connect();
                            int code = httpConn.getResponseCode();
                            Log.i(TAG, "222222timestamp=" + System.currentTimeMillis());
                            Log.i(TAG, "connect code =>" + code);
                            // Only 200 counts as success; e.g. 204 goes to the else branch and
                            // reports failure.
                            if (code == HttpURLConnection.HTTP_OK) {
                                Log.i(TAG, "资源文件响应成功， 开始读取bitmap数据流...path=" + imageUrl);
                                InputStream inputStream = httpConn.getInputStream();
                                // Non-image data decodes to null, which the handler reports as
                                // failure.
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = bitmap;
                                msg.arg1 = sceneId;
                                mHandler.sendMessage(msg);
                                inputStream.close();
                            } else {
                                // 如果是超时错误码。返回超时回调
                                if (timeoutList.contains(code)) {
                                    if (listener != null) {
                                        listener.onAdSourceTimeout(sceneId);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onAdSourceFail(sceneId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "===bitmap error.." + e);
                            if (listener != null) {
                                listener.onAdSourceFail(sceneId);
                            }
                            e.printStackTrace();
                        } finally {
                            if (httpConn != null) {
                                httpConn.disconnect();
                            }
                        }
                    }
                }, 300);
            }
        });

        thread.start();
    }

    /**
     * Builds a fresh list of the two status codes treated as timeouts, 408 and 504.
     */
    private List<Integer> getTimeoutList() {
        List<Integer> timeoutCodeList = new ArrayList<>();
        // 请求超时
        timeoutCodeList.add(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
        // 网关超时
        timeoutCodeList.add(HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
        return timeoutCodeList;
    }

    /**
     * The wrapper keeps only the first listener and holds it weakly, so the caller must keep its
     * own reference alive; the listener is looked up when a result is reported, not when show
     * starts.
     */
    public void setAdSourceListener(SplashAdStatusListener listener) {
        if (mStatusListener == null) {
            mStatusListener = new ReadAdsSplashAdStatusListener();
        }
        mStatusListener.setStatusListener(listener);
    }

    /**
     * Clears the click listener, image view, context and handler and destroys the skip view; the
     * status listener is kept, so a message already queued then finds imageView null and reports
     * failure.
     */
    public void destroy() {
        if (mListener != null) {
            mListener = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (mSkipView != null) {
            mSkipView.destroy();
            mSkipView = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }
}
