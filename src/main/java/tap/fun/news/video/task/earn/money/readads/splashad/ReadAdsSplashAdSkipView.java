/*
 * Drives the skip button of a splash ad: a countdown that rewrites the button text each second and
 * ends the ad when it runs out or the button is tapped. initSkipView starts the countdown;
 * setSplashId and setSplashAdListener supply beforehand what the ending reports. Both ending paths
 * go through onSplashAdDismiss, which stops the timer, reports onAdDismiss with the stored id and
 * then calls destroy to release every reference. After that initSkipView finds no text view, so an
 * instance ends one ad only.
 */
package tap.fun.news.video.task.earn.money.readads.splashad;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import tap.fun.news.video.task.earn.money.MainActivity;
import tap.fun.news.video.task.earn.money.R;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdListener;
import tap.fun.news.video.task.earn.money.readads.api.SplashAdSkipListener;

public class ReadAdsSplashAdSkipView {

    public static final String TAG = "ReadAdsSplashAdSkipView";

    public TextView mSkipView;
    private CountDownTimer mTimer;
    // 跳过事件回调
    private SplashAdSkipListener mSkipListener;
    // 广告主动结束回调
    public SplashAdListener mListener;

    /**
     * Main-thread handler for the delayed dismiss after a tap and for posting the dismiss callback
     * from other threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public Context mContext;
    public long mDuration;
    private int splashId;
    private String countdownText;

    public ReadAdsSplashAdSkipView(TextView skipView, long duration, Context context, SplashAdSkipListener listener) {


        this.mContext = context;
        this.mSkipView = skipView;
        this.mDuration = duration;

        if (listener != null) {
            this.mSkipListener = listener;
        }

        // A zero or negative duration falls back to 5000 ms, the same value the three-argument
        // constructor passes.
        if (duration <= 0) {
            this.mDuration = 5000;
        }
    }

    public ReadAdsSplashAdSkipView(TextView skipView, Context context, SplashAdSkipListener listener) {
        this(skipView, 5000, context, listener);
    }

    /**
     * Keeps only the first listener; later calls are ignored until destroy clears it.
     */
    public void setSplashAdListener(SplashAdListener listener) {
        if (mListener == null) {
            this.mListener = listener;
        }
    }

    /**
     * The id passed to onAdDismiss; it must be set before the ad ends, else 0 is reported.
     */
    public void setSplashId(int splashId) {
        this.splashId = splashId;
    }

    /**
     * Does nothing when no text view was given or destroy has already released it.
     */
    public void initSkipView() {
        if (mSkipView != null) {
            Log.i(TAG, "开始设置跳过skipView...");
            countdownText = "s" + " | " + MainActivity.context.getString(R.string.splash_ad_skip);
            // Whole seconds come first, e.g. 5000 ms shows 5 followed by countdownText; the skip
            // label is read through MainActivity.context, not mContext.
            mSkipView.setText(mDuration / 1000 + countdownText);
            mSkipView.setVisibility(View.VISIBLE);
            mSkipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSkipListener != null) {
                        mSkipListener.onSkipViewClicked();
                    }
                    // The dismiss runs 50 ms after the tap and after the skip listener; a second
                    // tap inside that window posts another dismiss, which finds the listener
                    // cleared by destroy and reports nothing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onSplashAdDismiss();
                        }
                    }, 50);
                }
            });
            /* 启动跳过按钮倒计时 */
            startCountdown();
        }
    }

    /**
     * 确保在主线程执行：已在主线程时直接运行，否则投递到主线程。
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mHandler.post(runnable);
    }

    private void onSplashAdDismiss() {
        // 取消定时器
        if (mTimer != null) {
            // Cancelling first keeps the timer's onFinish from ending the ad a second time after a
            // tap.
            mTimer.cancel();
            mTimer = null;
        }
        // When called on the main thread the listener runs at once, so it fires before destroy
        // below clears mListener.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdDismiss(splashId);
                }
            }
        });
        destroy();
    }

    private void startCountdown() {

        if (mTimer != null) {
            mTimer.cancel();
        }
        // Ticks each second with the remaining milliseconds, e.g. 3999 shows 3 through integer
        // division.
        mTimer = new CountDownTimer(mDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mSkipView != null) {
                    mSkipView.setText((millisUntilFinished / 1000) + countdownText);
                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "finish countdown end ....");
                onSplashAdDismiss();
            }
        }.start();
    }

    /**
     * 释放持有的引用
     */
    public void destroy() {
        if (mSkipView != null) {
            mSkipView.setOnClickListener(null);
            mSkipView = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSkipListener != null) {
            mSkipListener = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

}
