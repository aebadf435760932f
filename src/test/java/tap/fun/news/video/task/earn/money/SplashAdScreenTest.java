/*
 * Robolectric tests for SplashAdShowActivity and the path it takes for each cached ad model. With
 * no model, MainActivity starts after 600 ms. A ReadAds image, taken from the device or
 * downloaded, shows with a countdown; a tap on it opens the source URL, and skipping or timing out
 * records a dismiss and starts MainActivity. A failed download goes straight to MainActivity. A
 * timed-out download or empty material falls back to a TopOn splash, which fills the container and
 * finishes the screen. Each test reaches the screen through openSplashAdScreen. The local HTTP
 * server and the splash placement's no-fill flag are shared state that tearDown clears.
 */
package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tap.fun.news.video.task.earn.money.AppTestSupport.app;
import static tap.fun.news.video.task.earn.money.AppTestSupport.idle;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launch;
import static tap.fun.news.video.task.earn.money.AppTestSupport.module;
import static tap.fun.news.video.task.earn.money.AppTestSupport.nextStartedActivity;
import static tap.fun.news.video.task.earn.money.AppTestSupport.png;
import static tap.fun.news.video.task.earn.money.AppTestSupport.readForJs;
import static tap.fun.news.video.task.earn.money.AppTestSupport.storeForJs;
import static tap.fun.news.video.task.earn.money.AppTestSupport.waitUntil;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.StandInAdNetwork;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import tap.fun.news.video.task.earn.money.topon.AnythinkReactContextJavaModule;
import tap.fun.news.video.task.earn.money.topon.SplashAdShowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashAdScreenTest {

    private static final String SOURCE_URL = "https://news.example/ad";
    /**
     * A TopOn model with empty material strings and a null material id, so only the platform
     * decides the path.
     */
    private static final String TOP_ON_MODEL =
            "{\"platform\":{\"name\":\"TopOn\",\"id\":2},\"sceneId\":1,\"material\":{\"material_file_path\":\"\",\"source_url\":\"\",\"id\":null}}";

    private HttpServer server;

    @After
    public void tearDown() {
        // Only tests that call serveImages set the server field; the others leave it null.
        if (server != null) {
            server.stop(0);
        }
        // StandInAdNetwork keeps no-fill placements in a static set, so the flag set by
        // topOnNoFillEndsTheScreen must be cleared or later TopOn tests would get no fill.
        StandInAdNetwork.setNoFill(app().getString(R.string.topon_splash_placementId), false);
    }

    /** A launch after the first, as a user opens the app again, with the model JavaScript cached. */
    private SplashAdShowActivity openSplashAdScreen(String cachedModel) {
        // Marking the first launch as done makes MainActivity start the splash screen, which the
        // assertion below checks on the next started intent.
        CatalystStorage.getInstance(app()).putUserFirstLaunch();
        if (cachedModel != null) {
            storeForJs(CatalystStorage.KEY_SPLASH_AD_DRIVER_MODEL, cachedModel);
        }
        launch();
        Intent intent = nextStartedActivity();
        assertEquals(SplashAdShowActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent MainActivity started, so any extras it carries
        // reach the activity.
        return Robolectric.buildActivity(SplashAdShowActivity.class, intent).setup().get();
    }

    private static String readAdsModel(String materialFilePath, String deviceExternalMaterialPath) {
        return "{\"platform\":{\"name\":\"ReadAds\",\"id\":1},\"sceneId\":3,\"material\":{\"material_file_path\":\""
                + materialFilePath + "\",\"source_url\":\"" + SOURCE_URL + "\","
                + (deviceExternalMaterialPath == null ? "" : "\"device_external_material_path\":\"" + deviceExternalMaterialPath + "\",")
                + "\"id\":7}}";
    }

    /** Serves the ad image at /ad.png and answers other paths with the status they name, as /404. */
    private String serveImages() throws Exception {
        byte[] image = png();
        // Port 0 lets the system pick a free port; the real one is read back into the returned
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/ad.png")) {
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(image);
                }
            } else {
                // For example, /408 answers status 408 with no body (length -1). A path that is
                // not a number makes parseInt throw inside the handler.
                exchange.sendResponseHeaders(Integer.parseInt(path.substring(1)), -1);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static FrameLayout container(SplashAdShowActivity activity) {
        return activity.findViewById(R.id.lauch_splash_container);
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the intent out
        // of the polled condition.
        waitUntil(() -> (started[0] = nextStartedActivity()) != null);
        return started[0];
    }

    private static void assertDismissRecorded(String platform, Integer splashAdId) throws Exception {
        JSONObject dismiss = new JSONObject(readForJs(CatalystStorage.KEY_SPLASH_AD_DISMISS));
        assertEquals(platform, dismiss.getJSONObject("platform").getString("name"));
        // opt returns null for an absent key, so passing null asserts that the dismiss record has
        // no splashAdId at all.
        assertEquals(splashAdId, dismiss.opt("splashAdId"));
    }

    /** A ReadAds dismiss is recorded, clears the cached model and starts MainActivity. */
    private static void assertReadAdsDismissed() throws Exception {
        assertDismissRecorded("ReadAds", 7);
        assertNull(CatalystStorage.getInstance(app()).getLocalCachedSplashData());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    private static void assertTapOpensSourceUrlAndRecordsClick(ImageView shown) throws Exception {
        shown.performClick();
        Intent browser = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SOURCE_URL, browser.getDataString());
        JSONObject click = new JSONObject(readForJs(CatalystStorage.KEY_SPLASH_AD_CLICK));
        assertEquals("ReadAds", click.getJSONObject("platform").getString("name"));
        assertEquals(7, click.getInt("materialId"));
    }

    @Test
    public void withoutCachedModelMainActivityStartsAfter600Ms() {
        openSplashAdScreen(null);

        // Nothing has started at 500 ms and MainActivity has started by 600 ms, which pins the
        // start time into that last 100 ms.
        idle(Duration.ofMillis(500));
        assertNull(nextStartedActivity());
        idle(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readAdsImageCachedOnDeviceShowsWithCountdownAndRecordsClickAndSkip() throws Exception {
        File image = new File(app().getFilesDir(), "splash.png");
        Files.write(image.toPath(), png());
        SplashAdShowActivity activity = openSplashAdScreen(readAdsModel("https://cdn.example/ad.png", image.getPath()));
        // The on-device image needs no network, so a short idle is enough for it to be shown.
        idle(Duration.ofMillis(200));

        ImageView shown = (ImageView) container(activity).getChildAt(0);
        assertNotNull(shown.getDrawable());
        TextView skip = activity.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown shows whole seconds left of 6, rounded down.
        String countdown = skip.getText().toString();
        // Depending on how much of the 200 ms idle has counted, the label reads 6s or 5s.
        assertTrue(countdown, countdown.matches("[56]s \\| Skip"));
        // The device copy of the image is deleted once it has been shown.
        assertFalse(image.exists());
        idle(Duration.ofSeconds(1));
        // Subtracting '1' from the digit character gives one second less as an int; for example,
        // '5' - '1' is 4, so the label must then read "4s | Skip".
        assertEquals((countdown.charAt(0) - '1') + "s | Skip", skip.getText().toString());

        assertTapOpensSourceUrlAndRecordsClick(shown);

        skip.performClick();
        // The short idle lets the posted dismissal run before its effects are checked.
        idle(Duration.ofMillis(50));
        assertReadAdsDismissed();
    }

    @Test
    public void readAdsImageDownloadedShowsUntilCountdownEnds() throws Exception {
        String url = serveImages() + "/ad.png";
        // With no device copy, or with one that exists but can't be read, the image is downloaded.
        for (String deviceExternalMaterialPath : new String[]{null, app().getFilesDir().getPath()}) {
            SplashAdShowActivity activity = openSplashAdScreen(readAdsModel(url, deviceExternalMaterialPath));

            // The download runs on a real thread against the local server, so the test polls with
            // waitUntil instead of advancing the clock.
            waitUntil(() -> container(activity).getChildCount() == 1);
            ImageView shown = (ImageView) container(activity).getChildAt(0);
            assertNotNull(shown.getDrawable());
            assertTapOpensSourceUrlAndRecordsClick(shown);
            // Nothing has started at 5900 ms and MainActivity has started by 6100 ms, matching the
            // six-second countdown.
            idle(Duration.ofMillis(5900));
            assertNull(nextStartedActivity());
            idle(Duration.ofMillis(200));
            assertReadAdsDismissed();
        }
    }

    @Test
    public void readAdsDownloadFailureGoesToMainActivity() throws Exception {
        SplashAdShowActivity activity = openSplashAdScreen(readAdsModel(serveImages() + "/404", null));
        // The screen keeps hearing of its download through a garbage collection.
        System.gc();

        // The 404 answer arrives from the download thread, so the test waits for the started
        // intent instead of idling a fixed time.
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertEquals(0, container(activity).getChildCount());
    }

    @Test
    public void readAdsTimeoutOrEmptyMaterialFallsBackToTopOn() throws Exception {
        String url = serveImages();
        // A 408 answer from the server and an empty material path both lead to the TopOn fallback.
        for (String materialFilePath : new String[]{url + "/408", ""}) {
            SplashAdShowActivity activity = openSplashAdScreen(readAdsModel(materialFilePath, null));

            waitUntil(() -> container(activity).getChildCount() == 1);
            // The single child is the TopOn splash view and not the ReadAds ImageView.
            assertFalse(container(activity).getChildAt(0) instanceof ImageView);
            idle(Duration.ofSeconds(5));
            // The dismiss is still recorded under ReadAds, but without a splashAdId because no
            // ReadAds image was shown.
            assertDismissRecorded("ReadAds", null);
            assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void topOnSplashShowsAtContainerSizeAndEndsTheScreenOnDismiss() throws Exception {
        SplashAdShowActivity activity = openSplashAdScreen(TOP_ON_MODEL);
        idle(Duration.ZERO);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams size = container(activity).getLayoutParams();
        assertEquals(metrics.widthPixels, size.width);
        // The container is full width and 85 percent of the screen height, cast down; for example,
        // a 1000 px tall screen gives 850.
        assertEquals((int) (metrics.heightPixels * 0.85), size.height);
        assertEquals(1, container(activity).getChildCount());
        assertFalse(activity.isFinishing());

        idle(Duration.ofSeconds(5));
        assertDismissRecorded("TopOn", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topOnNoFillEndsTheScreen() {
        // No fill must be set before the screen opens, because the splash load starts during
        // setup.
        StandInAdNetwork.setNoFill(app().getString(R.string.topon_splash_placementId), true);
        SplashAdShowActivity activity = openSplashAdScreen(TOP_ON_MODEL);
        idle(Duration.ZERO);

        assertTrue(activity.isFinishing());
        assertEquals(0, container(activity).getChildCount());
    }

    @Test
    public void javaScriptShowSplashAdOpensTheSplashAdScreen() {
        launch();
        // Clears any activity that launch itself started, so the next started intent can only come
        // from showSplashAd.
        nextStartedActivity();

        module(AnythinkReactContextJavaModule.class).showSplashAd();

        assertEquals(SplashAdShowActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
