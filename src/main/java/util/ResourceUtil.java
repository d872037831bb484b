package util;

import android.util.Log;

import com.evronia.download.allvideodownloader.base.BaseApp;

/**
 * Reads the app's strings without a Context at hand, and logs errors.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return BaseApp.getInstance().getString(resId);
    }

    public static void logError(String message, Throwable e) {
        Log.e("ResourceUtil", message, e);
    }
}
