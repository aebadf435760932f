package tap.fun.news.video.task.earn.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the tests share: starting the app as the launcher does, JavaScript's side of storage and events. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity from the launcher intent; a launch after the first opens the splash ad screen. */
    static MainActivity launch() {
        return launchController().get();
    }

    static ActivityController<MainActivity> launchController() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle(Duration.ZERO);
        return controller;
    }

    /** A JavaScript promise; keeps what it was settled with. */
    static class ResultPromise implements Promise {
        Object value;
        String rejectCode;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            rejectCode = code;
        }
    }

    static <T extends NativeModule> T module(Class<T> moduleClass) {
        return MainActivity.getRContext().getNativeModule(moduleClass);
    }

    /** Writes a value into AsyncStorage, as the JavaScript side does. */
    static void storeForJs(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        CatalystStorage.getInstance(app()).getWritableDatabase()
                .insertWithOnConflict("catalystLocalStorage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Reads a value from AsyncStorage, as the JavaScript side does. */
    static String readForJs(String key) {
        try (Cursor cursor = CatalystStorage.getInstance(app()).getReadableDatabase()
                .rawQuery("SELECT value FROM catalystLocalStorage WHERE key = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, while other threads work; fails after 5 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The calls that reached JavaScript, as the host logged them. */
    static List<String> jsCalls() {
        return jsCalls("");
    }

    /** The calls that reached JavaScript about one placement; ad retries of earlier tests may log others. */
    static List<String> jsCalls(String placementId) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            if (placementId.isEmpty() || item.msg.contains("placementId=" + placementId + "}")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
