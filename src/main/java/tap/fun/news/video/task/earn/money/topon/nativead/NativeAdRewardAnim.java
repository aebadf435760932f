/*
 * Runs an endlessly repeating rotation animation on one view, extending AnimationUtils only to
 * reach loadAnimation. After destroy clears the animation and drops the view, startAnim does
 * nothing.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import tap.fun.news.video.task.earn.money.R;

public class NativeAdRewardAnim extends AnimationUtils implements Animation.AnimationListener {

    public final static String TAG = "NativeAdRewardAnim";
    public Context mContext;
    private View mWrapperView;
    private Animation animation;


    public NativeAdRewardAnim(Context context, View view) {
        mContext = context;
        mWrapperView = view;
    }

    public void startAnim() {
        if (null == mWrapperView || null == mContext) return;

        animation = loadAnimation(mContext, R.anim.ads_rotation);
        // INFINITE with RESTART makes each cycle begin again from the first frame.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setAnimationListener(this);
        mWrapperView.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i(TAG, "onAnimationEnd..");
        if (null != mWrapperView && null != animation) {
            animation.reset();
            animation.setAnimationListener(this);
            animation.start();
        }
    }

    public void destroy() {
        Log.i(TAG, "destroy..");
        if (null != mWrapperView) {
            mWrapperView.clearAnimation();
            mWrapperView = null;
        }

        if (null != animation) {
            animation = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
