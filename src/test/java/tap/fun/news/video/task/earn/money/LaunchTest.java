/*
 * Launches the app twice in one test to check both launch branches. The first launch, on a store
 * with no first-launch value, must style the status bar, store that value, show the splash dialog
 * and start MainActivity. The second launch, with the value now stored, must start
 * SplashAdShowActivity instead, so the order of the two launches matters.
 */
package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tap.fun.news.video.task.earn.money.AppTestSupport.app;
import static tap.fun.news.video.task.earn.money.AppTestSupport.idle;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launch;
import static tap.fun.news.video.task.earn.money.AppTestSupport.nextStartedActivity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tap.fun.news.video.task.earn.money.topon.SplashAdShowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsSplashScreenAndLaterLaunchOpensSplashAdScreen() {
        // Each Robolectric test starts with fresh app storage, so no first-launch value exists
        // yet.
        assertNull(CatalystStorage.getInstance(app()).getUserFirstLaunch());

        MainActivity first = launch();
        idle(Duration.ofSeconds(1));

        int flags = first.getWindow().getDecorView().getSystemUiVisibility();
        // Dark icons, content drawn under the bar, and a transparent bar color.
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertEquals(Color.TRANSPARENT, first.getWindow().getStatusBarColor());
        assertNotNull(CatalystStorage.getInstance(app()).getUserFirstLaunch());
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertNotNull(splash.findViewById(R.id.lauch_splash_container));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // This launch sees the value that the first one stored.
        launch();
        assertEquals(SplashAdShowActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
