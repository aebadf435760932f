/*
 * Changes one activity's status bar. setStyle and setTranslucent turn system UI flags on the decor
 * view on or off, through a helper that keeps every other flag as it was. setColor either sets the
 * bar color at once or blends to it.
 */
package tap.fun.news.video.task.earn.nativeui.statusbar;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Styles the status bar of the activity's window, as JavaScript's StatusBar does.
 */
public class NativeStatusBarUi {

    private static final long COLOR_ANIMATION_DURATION = 300;

    private final Activity mActivity;

    public NativeStatusBarUi(Context context) {
        // The context must be an Activity; anything else fails this cast.
        mActivity = (Activity) context;
    }

    /**
     * "dark-content" gives dark icons for a light bar; any other style gives light icons.
     */
    public void setStyle(String style) {
        setSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, "dark-content".equals(style));
    }

    public void setColor(double color, boolean animated) {
        Window window = mActivity.getWindow();
        // Without this flag the window does not draw the status bar background, so
        // setStatusBarColor would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int toColor = (int) color;
        if (!animated) {
            window.setStatusBarColor(toColor);
            return;
        }
        // Starts from the bar's current color and blends each ARGB channel toward the target over
        // 300 ms.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), window.getStatusBarColor(), toColor);
        animator.setDuration(COLOR_ANIMATION_DURATION);
        animator.addUpdateListener(animation -> window.setStatusBarColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * A translucent bar has the content drawn under it.
     */
    public void setTranslucent(boolean translucent) {
        setSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, translucent);
    }

    private void setSystemUiFlags(int flags, boolean on) {
        View decorView = mActivity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // Example, starting with LIGHT_STATUS_BAR 0x2000 set: setTranslucent(true) ORs in 0x400
        // and 0x100 to give 0x2500, then setStyle with light-content clears 0x2000 and leaves
        // 0x500.
        decorView.setSystemUiVisibility(on ? visibility | flags : visibility & ~flags);
    }
}
