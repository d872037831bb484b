/*
 * Static helpers with no shared state: each result comes only from the arguments and the given
 * Context.
 */
package com.evronia.download.allvideodownloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Sizes for display, the Wi-Fi check behind the Wi-Fi-only download setting, and the app's
 * version code.
 */
public class CommonUtils {

    /**
     * The formatting is left to TimeUtils.convertStorage, always called with true here.
     */
    public static String humanReadableBytes(long bytes) {
        return TimeUtils.convertStorage(bytes, true);
    }

    public static boolean isWIFINetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so the check returns false
        // instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Wi-Fi that is active but not connected gives false, as does any other network type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, 0 stands in for the version code.
            return 0;
        }
    }
}
