/*
 * Robolectric tests covering four separate app parts: the Google Play in-app review module, the
 * headless JavaScript task service, lookup of BannerAdModule by name, and ReadAdsFileReader's file
 * reading and deletion. The review test depends on GoogleApiAvailability's static test flag.
 * tearDown resets that flag after every test, so each test starts with Play Services reported
 * unavailable. The other three tests share no state with each other.
 */
package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tap.fun.news.video.task.earn.money.AppTestSupport.app;
import static tap.fun.news.video.task.earn.money.AppTestSupport.idle;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launch;
import static tap.fun.news.video.task.earn.money.AppTestSupport.launchController;
import static tap.fun.news.video.task.earn.money.AppTestSupport.module;

import android.content.Intent;

import com.facebook.react.bridge.WritableArray;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tap.fun.news.video.task.earn.money.AppTestSupport.ResultPromise;
import tap.fun.news.video.task.earn.money.appreview.GooglePlayAppReviewModule;
import tap.fun.news.video.task.earn.money.bannerad.BannerAdModule;
import tap.fun.news.video.task.earn.money.headless.HeadlessTaskEventService;
import tap.fun.news.video.task.earn.money.readads.tools.ReadAdsFileReader;

@RunWith(RobolectricTestRunner.class)
public class ReviewHeadlessBannerFileTest {

    @After
    public void tearDown() {
        // The flag is static and outlives the test, so a test that switches it on would otherwise
        // leave Play Services available for every later test in the process.
        GoogleApiAvailability.setAvailableForTest(false);
    }

    /**
     * Idles before returning so that answers the module posts to the main looper, rather than
     * gives at once, are already recorded on the promise when the caller reads rejectCode or
     * value.
     */
    private static ResultPromise showReview(GooglePlayAppReviewModule review) {
        ResultPromise promise = new ResultPromise();
        review.show(promise);
        idle(Duration.ZERO);
        return promise;
    }

    @Test
    public void reviewNeedsPlayServicesAndAnActivity() {
        ActivityController<MainActivity> main = launchController();
        GooglePlayAppReviewModule review = module(GooglePlayAppReviewModule.class);

        // Three states are checked in turn. With Play Services off, the module rejects with "22".
        // With them on and MainActivity alive, it resolves true. Once the activity is destroyed,
        // it rejects with "24". Availability stays on for the last call, so that rejection can
        // only come from the missing activity.
        assertEquals("22", showReview(review).rejectCode);
        GoogleApiAvailability.setAvailableForTest(true);
        assertEquals(true, showReview(review).value);
        main.pause().stop().destroy();
        assertEquals("24", showReview(review).rejectCode);
    }

    @Test
    public void headlessServiceHandsTheHostItsTask() {
        Intent withExtras = new Intent(app(), HeadlessTaskEventService.class).putExtra("articleId", "42");
        // Two services are started, one with an articleId extra and one with a bare intent. The
        // expected log lines show that the extras become the task data and that a bare intent
        // gives the empty map {}.
        Robolectric.buildService(HeadlessTaskEventService.class, withExtras).create().startCommand(0, 1);
        Robolectric.buildService(HeadlessTaskEventService.class, new Intent(app(), HeadlessTaskEventService.class)).create().startCommand(0, 2);

        List<String> tasks = new ArrayList<>();
        // The host records each task start as a log message under this tag, so the recorded
        // messages are the observable result of starting the services.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HeadlessJsTaskService")) {
            tasks.add(item.msg);
        }
        assertEquals(Arrays.asList("startTask HeadlessTask data={articleId=42} timeout=5000 allowedInForeground=true",
                "startTask HeadlessTask data={} timeout=5000 allowedInForeground=true"), tasks);
    }

    @Test
    public void bannerAdModuleIsReachedByItsName() {
        // launch brings up MainActivity, which getRContext below needs in order to reach the React
        // context and its native modules.
        launch();

        assertTrue(MainActivity.getRContext().getNativeModule("BannerAdModule") instanceof BannerAdModule);
    }

    @Test
    public void fileReaderReadsAndUnlinksAppFiles() throws Exception {
        File folder = new File(app().getFilesDir(), "ads");
        File file = new File(folder, "material.bin");
        folder.mkdirs();
        // The byte -1 is written on purpose: readAsAscii must hand it back as -1, a signed byte,
        // and not as 255.
        Files.write(file.toPath(), new byte[]{65, -1});
        ReadAdsFileReader reader = ReadAdsFileReader.getInstance(app());

        assertTrue(reader.exists("file://" + file.getPath()));
        // "Qf8=" is the Base64 form of the two bytes 65 and -1 written above.
        assertEquals("Qf8=", reader.readAsBase64(file.getPath()));
        WritableArray ascii = reader.readAsAscii(file.getPath());
        assertEquals(2, ascii.size());
        assertEquals(65, ascii.getInt(0));
        assertEquals(-1, ascii.getInt(1));

        // Unlinking the folder removes the file inside it too. Afterwards exists is false and
        // readAsBase64 answers null instead of throwing.
        reader.unlink(folder.getPath());
        assertFalse(folder.exists());
        assertFalse(reader.exists(file.getPath()));
        assertNull(reader.readAsBase64(file.getPath()));
    }
}
