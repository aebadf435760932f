/*
 * Reads, checks and deletes files for the React Native side, accepting paths that
 * ReactNativeBlobUtilUtils.normalizePath may rewrite. readFile loads a whole file into memory and
 * packs it into a ReadResult, either as a string (Base64 or text) or as a WritableArray of byte
 * values. readAsBase64 and readAsAscii unwrap the matching field. Every public method catches its
 * exceptions: reads return null, exists returns false and unlink returns without a signal. One
 * shared instance is reachable through getInstance.
 */
package tap.fun.news.video.task.earn.money.readads.tools;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.ReactNativeBlobUtil.ReactNativeBlobUtilUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ReadAdsFileReader {
    public final static String TAG = "ReadAdsFileReader";
    private Context mContext;

    /**
     * getInstance writes this only inside its synchronized block; volatile lets threads that skip
     * the lock see the fully built instance.
     */
    public static volatile ReadAdsFileReader mFileReader;

    public ReadAdsFileReader(Context context) {

        mContext = context;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from building two instances. The context from the first call is kept and contexts
     * passed later are ignored.
     */
    public static ReadAdsFileReader getInstance(Context context) {
        if (mFileReader == null) {
            synchronized (ReadAdsFileReader.class) {
                if (mFileReader == null) {
                    mFileReader = new ReadAdsFileReader(context);
                }
            }
        }
        return mFileReader;

    }


    /**
     * Only one field is filled per read: asciiResult for ASCII and stringResult for every other
     * encoding, so callers must read the field that matches the encoding they asked for.
     */
    private static class ReadResult {

        // currently only ascii, base64 or utf8 supported
        ReadResult() {

        }

        public WritableArray asciiResult = null;
        public String stringResult = null;

        public void setStringResult(String result) {
            stringResult = result;
        }

        public void setAsciiResult(WritableArray array) {
            asciiResult = array;
        }
    }

    final public static String UTF_8 = "utf8";
    final public static String ASCII = "ascii";
    final public static String BASE_64 = "base64";




    public ReadResult readFile(String path, String encoding) {
        // When normalizePath returns null, the caller's path is used unchanged.
        String normalizedPath = ReactNativeBlobUtilUtils.normalizePath(path);
        if(normalizedPath != null)
            path = normalizedPath;

        try {
            File file = new File(path);
            // The buffer is sized from the file length, so the whole file is held in memory at
            // once. An empty file gives a zero-length buffer and an empty result, not null.
            byte[] bytes = new byte[(int)file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = in.read(bytes);
            in.close();
            // incomplete read
            if(read < bytes.length) {
                return null;
            }
            ReadResult result = new ReadResult();
            // Matching is case-insensitive, so "BASE64" takes the Base64 branch, and any unlisted
            // encoding falls through to the UTF-8 branch. A null encoding throws here and ends in
            // the generic catch, which returns null.
            switch (encoding.toLowerCase()) {
                case BASE_64:
                    // NO_WRAP keeps the output on one line with no inserted line breaks.
                    result.setStringResult(Base64.encodeToString(bytes, Base64.NO_WRAP));
                    break;
                case ASCII:
                    WritableArray asciiResult = Arguments.createArray();
                    for(int i = 0; i < bytes.length; i++) {
                        // Java bytes are signed, so the pushed values run from -128 to 127; a byte
                        // 0xFF is pushed as -1.
                        asciiResult.pushInt((int)bytes[i]);
                    }
                    result.setAsciiResult(asciiResult);
                    break;
                case UTF_8:
                default:
                    // Decodes with the platform default charset rather than a named one.
                    result.setStringResult(new String(bytes));
            }
            return result;
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "No such file  " + path + " " + ex.getLocalizedMessage());
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * A normalizePath failure or any other exception is logged and reported as false.
     */
    public Boolean exists(String path) {
        try {
            String normalizedPath = ReactNativeBlobUtilUtils.normalizePath(path);
            File file = new File(normalizedPath);
            return file.exists();
        }  catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Errors are only printed, so the caller cannot tell whether anything was removed. A failure
     * partway through a directory leaves gone the entries already deleted.
     */
    public void unlink(String path) {
        try {
            String normalizedPath = ReactNativeBlobUtilUtils.normalizePath(path);
            File file = new File(normalizedPath);
            deleteRecursive(file);
        }  catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Children are deleted before their directory because File.delete removes a directory only
     * when it is empty. The first failure throws and stops the walk. listFiles returns null when a
     * directory cannot be read, hence the explicit exception.
     */
    private void deleteRecursive(File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                throw new NullPointerException("Received null trying to list files of directory '" + fileOrDirectory + "'");
            }
            for (File child : files)
                deleteRecursive(child);
            if(!fileOrDirectory.delete()) throw new IOException("Failed to delete '" + fileOrDirectory + "'");
        } else {

            boolean deleted = fileOrDirectory.delete();
            Log.i(TAG, "delete result:" + deleted);
            if (!deleted) throw new IOException("Failed to delete '" + fileOrDirectory + "'");
        }
    }


    /**
     * A null path returns null before readFile is reached, and any read failure also gives null.
     */
    public String readAsBase64(String path) {
        if(path == null) return null;
        ReadResult result = readFile(path, BASE_64);
        return result == null ? null : result.stringResult;
    }
    public WritableArray readAsAscii(String path) {
        if(path == null) return null;
        ReadResult result = readFile(path, ASCII);
        return result == null ? null : result.asciiResult;
    }
}
