/*
 * Picks the first screen at app start from a stored first-launch flag. When the flag is absent, it
 * stores the flag, shows the splash screen and starts MainActivity. When the flag is present, it
 * starts SplashAdShowActivity instead.
 */
package tap.fun.news.video.task.earn.money.Initiators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.devio.rn.splashscreen.SplashScreen;

import tap.fun.news.video.task.earn.money.CatalystStorage;
import tap.fun.news.video.task.earn.money.Initiators.api.Initiators;
import tap.fun.news.video.task.earn.money.MainActivity;
import tap.fun.news.video.task.earn.money.topon.SplashAdShowActivity;

public class SplashAdScreenInitiators implements Initiators {

    /**
     * The two start methods cast this to Activity and to MainActivity, so the caller must pass a
     * MainActivity or the cast throws ClassCastException.
     */
    private Context context;

    public SplashAdScreenInitiators(Context context){

        this.context = context;
    }

    @Override
    public void init() {
        String launchState = CatalystStorage.getInstance(context).getUserFirstLaunch();
        Log.i(CatalystStorage.TAG, "launchState: ----------- " + launchState);

        // A null value means the flag was never stored. Storing it before starting the main screen
        // sends every later launch to the ad branch.
        if (launchState == null) {
            CatalystStorage.getInstance(context).putUserFirstLaunch();
            startMainActivityScreen();  // Hiển thị màn hình chính nếu là lần đầu
        } else {
            startSplashAdActivityScreen();  // Hiển thị quảng cáo splash nếu đã ra mắt trước đó
        }
    }

    private void startMainActivityScreen() {
        // The splash screen is shown on the passed activity before MainActivity starts. The true
        // argument is passed through to the library unchanged.
        SplashScreen.show((Activity) context, true);
        context.startActivity(new Intent(context, MainActivity.class));
    }

    private void startSplashAdActivityScreen() {
        context.startActivity(new Intent((MainActivity) this.context,  SplashAdShowActivity.class));
    }

    @Override
    public void destroy() {

    }
}
