/*
 * Reads and writes the key/value rows that the JavaScript storage also uses, through one
 * SQLiteOpenHelper per application context. The private get and put are the only row access apart
 * from the splash-data delete. The public methods wrap them for a first-launch time, the splash ad
 * driver model that JavaScript caches as JSON, and the latest splash ad dismiss and click events,
 * which are written as JSON.
 */
package tap.fun.news.video.task.earn.money;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import tap.fun.news.video.task.earn.money.readads.drivermodel.ReadAdsPlatform;

/**
 * The native side of the JavaScript side's AsyncStorage: the SQLite database RKStorage, whose table
 * catalystLocalStorage holds one text value per key.
 */
public class CatalystStorage extends SQLiteOpenHelper {
    public static final String TAG = "CatalystStorage";

    /**
     * Both names must match the database and table the JavaScript side opens, or the two sides
     * read separate stores.
     */
    private static final String DATABASE_NAME = "RKStorage";
    private static final String TABLE = "catalystLocalStorage";

    // Keys shared with the JavaScript side.
    public static final String KEY_USER_FIRST_LAUNCH = "userFirstLaunch";
    public static final String KEY_SPLASH_AD_DRIVER_MODEL = "splashAdDriverModel";
    public static final String KEY_SPLASH_AD_DISMISS = "splashAdDismiss";
    public static final String KEY_SPLASH_AD_CLICK = "splashAdClick";

    private static CatalystStorage instance;
    private final Context mContext;

    private CatalystStorage(Context context) {
        super(context, DATABASE_NAME, null, 1);
        mContext = context;
    }

    /**
     * One instance for the application.
     */
    public static synchronized CatalystStorage getInstance(Context context) {
        // Holding the application context keeps the helper from pinning an activity. The
        // comparison gives a new Application its own helper.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.mContext != appContext) {
            instance = new CatalystStorage(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String get(String key) {
        // At most one row matches, because key is the primary key. An absent key gives null, and
        // the cursor is closed either way.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "key=?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE drops the old row for the key and inserts the new one, so put works as
        // insert-or-update and each key keeps only its last value.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getUserFirstLaunch() {
        return get(KEY_USER_FIRST_LAUNCH);
    }

    public void putUserFirstLaunch() {
        // Calling this again overwrites the earlier time.
        put(KEY_USER_FIRST_LAUNCH, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The splash ad driver model the JavaScript side cached, or null when none is stored.
     */
    public JSONObject getLocalCachedSplashData() throws JSONException {
        String value = get(KEY_SPLASH_AD_DRIVER_MODEL);
        // Text that is not a JSON object makes the JSONObject constructor throw, and the exception
        // goes to the caller.
        return value == null ? null : new JSONObject(value);
    }

    public void removeLocalCachedSplashData() {
        getWritableDatabase().delete(TABLE, "key=?", new String[]{KEY_SPLASH_AD_DRIVER_MODEL});
    }

    public void putSplashAdDismiss(ReadAdsPlatform platform, Integer splashAdId) {
        putSplashAdEvent(KEY_SPLASH_AD_DISMISS, platform, null, splashAdId);
    }

    public void putSplashAdClick(ReadAdsPlatform platform, Integer materialId, Integer splashAdId) {
        putSplashAdEvent(KEY_SPLASH_AD_CLICK, platform, materialId, splashAdId);
    }

    /**
     * Stores the latest event of its kind as JSON; a null id is left out.
     */
    private void putSplashAdEvent(String key, ReadAdsPlatform platform, Integer materialId, Integer splashAdId) {
        try {
            // JSONObject.put with a null value removes the key, so a dismiss yields only platform
            // and splashAdId. The platform itself must not be null, because its fields are read
            // here.
            JSONObject event = new JSONObject()
                    .put("platform", new JSONObject().put("name", platform.name).put("id", platform.id))
                    .put("materialId", materialId)
                    .put("splashAdId", splashAdId);
            put(key, event.toString());
        } catch (JSONException e) {
            // On a JSON error nothing is written, so the key keeps its previous event.
            Log.e(TAG, "cannot store " + key, e);
        }
    }
}
