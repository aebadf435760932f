package tap.fun.news.video.task.earn.money.topon.zoomout;

import android.content.Context;
import android.view.View;

/**
 * Keeps the splash ad's view and where it stood on screen, so that it can zoom out from there.
 */
public class SplashZoomOutManager {

    private static SplashZoomOutManager instance;

    private View mSplashView;
    private final int[] mSplashLocation = new int[2];
    private int mDecorViewWidth;
    private int mDecorViewHeight;

    private SplashZoomOutManager() {
    }

    public static synchronized SplashZoomOutManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashZoomOutManager();
        }
        return instance;
    }

    public void setSplashInfo(View splashView, View decorView) {
        mSplashView = splashView;
        splashView.getLocationOnScreen(mSplashLocation);
        mDecorViewWidth = decorView.getWidth();
        mDecorViewHeight = decorView.getHeight();
    }
}
