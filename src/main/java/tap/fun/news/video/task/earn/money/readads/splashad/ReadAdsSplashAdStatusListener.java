/*
 * Holds a splash status listener through a weak reference, so storing it here does not keep the
 * listener alive; callers fetch it each time they report.
 */
package tap.fun.news.video.task.earn.money.readads.splashad;

import android.util.Log;

import java.lang.ref.WeakReference;

import tap.fun.news.video.task.earn.money.readads.api.SplashAdStatusListener;

public class ReadAdsSplashAdStatusListener {
    private WeakReference<SplashAdStatusListener> mListener;
    public static final String TAG = "SplashAdStatusListener";

    /**
     * Only the first listener is stored; later calls are ignored even after the first one has been
     * collected.
     */
    public final void setStatusListener(SplashAdStatusListener listener) {
        if (mListener == null) {
            mListener = new WeakReference<SplashAdStatusListener>(listener);
        }
    }

    /**
     * Returns null if no listener was set or it has been garbage collected, logging the latter
     * case.
     */
    public SplashAdStatusListener getStatusListener() {
        SplashAdStatusListener statusListener = null;
        if (mListener != null) {
            statusListener = mListener.get();
            if (statusListener == null) {
                Log.e(TAG, "SplashAdStatusListener had been released.");
            }
        }
        return statusListener;
    }
}
