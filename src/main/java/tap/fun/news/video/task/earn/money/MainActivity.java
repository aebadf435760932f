/*
 * Hosts the React Native screen. onCreate stores the activity in the static context and runs each
 * initiator's init in list order, status bar before splash ad screen; onDestroy runs their destroy
 * before the superclass. The static helpers read context, so they work only after onCreate has
 * run.
 */
package tap.fun.news.video.task.earn.money;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;

import java.util.Arrays;
import java.util.List;

import tap.fun.news.video.task.earn.money.Initiators.SplashAdScreenInitiators;
import tap.fun.news.video.task.earn.money.Initiators.StatusBarInitiators;
import tap.fun.news.video.task.earn.money.Initiators.api.Initiators;

public class MainActivity extends ReactActivity {

    /**
     * The running MainActivity, for the ad code that needs an activity outside of one.
     */
    public static Activity context;

    private List<Initiators> initiators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initiators = Arrays.asList(new StatusBarInitiators(this), new SplashAdScreenInitiators(this));
        for (Initiators initiator : initiators) {
            initiator.init();
        }
    }

    @Override
    protected void onDestroy() {
        for (Initiators initiator : initiators) {
            initiator.destroy();
        }
        super.onDestroy();
    }

    public static ReactContext getRContext() {
        // Returns null until React Native has created its context.
        return ((MainActivity) context).getReactInstanceManager().getCurrentReactContext();
    }

    public static int dip2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.0 gives 20 px, and 1.5 dp at density 1.5
        // gives 2.25, which rounds to 2.
        return Math.round(dpValue * scale);
    }
}
