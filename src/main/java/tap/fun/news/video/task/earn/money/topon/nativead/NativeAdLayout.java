/*
 * Drives the call-to-action button of a native ad and the coin reward badge beside it, inside a
 * wrapper whose child 0 is the action text and whose child 1 is a row holding the coin text at
 * index 1. Reward text is set, hidden or animated on request. A deprecated flag makes coin updates
 * do nothing until the layout is enabled again. At most one reward animation is kept, and it is
 * destroyed before a new one starts or when the badge is hidden.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import tap.fun.news.video.task.earn.money.R;

public class NativeAdLayout {
    private final String TAG = "NativeAdLayout";

    public String mNativeCtaText;
    public RelativeLayout mButtonWrapper;
    private Context mContext;

    private NativeAdRewardAnim adRewardAnim;

    private boolean isDeprecated = false;

    public NativeAdLayout(Context context, RelativeLayout buttonWrapper, String nativeCtaText) {
        mContext = context;
        mButtonWrapper = buttonWrapper;
        mNativeCtaText = nativeCtaText;
    }

    /**
     * Hides the reward row and stops its animation, ignoring the deprecated flag; it returns
     * quietly when the wrapper or its second child is missing.
     */
    public void setRewardLayoutGoneVisibility() {
        if (mButtonWrapper == null) return;
        LinearLayout rewardWrapper = (LinearLayout) mButtonWrapper.getChildAt(1);
        if (rewardWrapper == null) return;
        rewardWrapper.setVisibility(View.GONE);
        if (null != rewardWrapper.getParent()) {
            ((ViewGroup) rewardWrapper.getParent()).invalidate();
            ((ViewGroup) rewardWrapper.getParent()).requestLayout();
        }

        if (null != adRewardAnim) {
            adRewardAnim.destroy();
            adRewardAnim = null;
        }
    }

    /**
     * Uses the ad's own action text when it is non-null and non-empty, and otherwise the app's
     * install-button string.
     */
    private String getActionText() {
        String callToActionText = mContext.getString(R.string.draw_ad_install_btn);
        Log.i("callToActionText", "mNativeCtaText=" + mNativeCtaText + ";is=" + Objects.equals(mNativeCtaText, ""));

        if (mNativeCtaText != null && !Objects.equals(mNativeCtaText, "")) {
            callToActionText = mNativeCtaText;
        }
        return callToActionText;
    }

    public void markEnabled() {
        Log.i("NativeAdLayout", "markEnabled");
        isDeprecated = false;
    }

    public void markDeprecated() {
        Log.i("NativeAdLayout", "markDeprecated");
        isDeprecated = true;
    }

    /**
     * Refreshes the button text, then shows the coin amount, or hides the row when coin is zero;
     * unlike hiding, this expects the wrapper to already hold both children.
     */
    public void setRewardGoldText(int coin, boolean animated) {
        Log.i("NativeAdLayout", "setRewardGoldText");
        Log.i("NativeAdLayout", "mButtonWrapper=" + mButtonWrapper);
        Log.i("NativeAdLayout", "isDeprecated=" + isDeprecated);
        if (mButtonWrapper == null || isDeprecated) return;

        LinearLayout rewardWrapper = (LinearLayout) mButtonWrapper.getChildAt(1);
        TextView rewardCoinText = (TextView) rewardWrapper.getChildAt(1);
        TextView ctaTextView = (TextView) mButtonWrapper.getChildAt(0);

        Log.i("NativeAdLayout", "rewardWrapper=" + rewardWrapper);
        Log.i("NativeAdLayout", "rewardTextView=" + rewardCoinText);
        Log.i("NativeAdLayout", "ctaActionView=" + ctaTextView);

        ctaTextView.setText(getActionText());

        if (coin == 0) {
            rewardWrapper.setVisibility(View.GONE);
            Log.i("NativeAdLayout", "setVisibility gone");
        } else {
            rewardCoinText.setText(mContext.getString(R.string.ad_blank_reward, coin));
            rewardWrapper.setVisibility(View.VISIBLE);
            Log.i("NativeAdLayout", "setVisibility VISIBLE");
        }

        // The parent is redrawn and laid out again so the row's visibility change shows up in its
        // layout.
        if (null != rewardWrapper.getParent()) {
            ((ViewGroup) rewardWrapper.getParent()).invalidate();
            ((ViewGroup) rewardWrapper.getParent()).requestLayout();
        }

        Log.i("NativeAdLayout", "Animated=" + animated);
        if (animated) {
            // The old animation is torn down first so two animations never run on the same row.
            if (null != adRewardAnim) {
                adRewardAnim.destroy();
                adRewardAnim = null;
            }
            adRewardAnim = new NativeAdRewardAnim(mContext, rewardWrapper);
            adRewardAnim.startAnim();
        }
    }

}
