/*
 * Shows short toasts through one shared Toast, created lazily from the application instance, so
 * each call replaces the previous text.
 */
package com.evronia.download.allvideodownloader.utils;

import android.widget.Toast;

import com.evronia.download.allvideodownloader.base.BaseApp;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(String content) {
        try {
            if (toast == null) {
                toast = Toast.makeText(BaseApp.getInstance(), null, Toast.LENGTH_SHORT);
            }
            toast.setText(content);
            toast.show();
        } catch (Exception e) {
            // Dropping the instance lets the next call build a fresh toast.
            toast = null;
        }
    }
}
