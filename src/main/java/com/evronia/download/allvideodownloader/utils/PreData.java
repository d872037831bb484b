package com.evronia.download.allvideodownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and flags (AD_BLOCK, DOANLOAD_WIFI, YINQIN_TYPE, ...), in one
 * SharedPreferences file. Each getter returns its default until the key is put.
 */
public class PreData {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("PreData", Context.MODE_PRIVATE);
    }

    public static boolean getDB(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static int getDB(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void putDB(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putDB(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
