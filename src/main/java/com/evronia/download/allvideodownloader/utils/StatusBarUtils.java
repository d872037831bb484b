/*
 * Switches an activity's status bar between dark and light icons by trying each approach in turn,
 * and reports which one took effect. setAndroidNativeLightStatusBar first stores the requested
 * mode on the BaseActivity. It then tries two reflection-based helpers that edit vendor-specific
 * window fields; each returns false on any exception, so the next approach runs. On API 23 and
 * above it falls back to decor-view system UI flags. Below that it overlays a half-transparent
 * black view whose height comes from getStatusBarHeight and whose colour comes from mixtureColor.
 */
package com.evronia.download.allvideodownloader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.download.aidl.BaseActivity;

public class StatusBarUtils {

    // 魅族: 设置状态栏字体颜色深浅
    private static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        // Stays false unless both reflected fields were found and the edited flags were written
        // back; a missing field or an access failure lands in the empty catch.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null receiver; the flag word
                // itself is read from this window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Editing lp alone does not apply anything; setAttributes pushes the changed
                // params back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */

    public static int getStatusBarHeight(Context context) {

        int result = 0;

        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resourceId = context.getResources()

                .getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);

        } else {

            // The fallback is 24dp converted with the system display metrics, for example 72 px at
            // density 3.0.
            result = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());

        }

        return result;

    }


    private static boolean miuiSetStatusBarLightMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Throws when the class is absent, and the catch turns that into a false result.
                Class layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags is looked up on the runtime window class; per the inline notes,
                // passing the flag twice requests dark icons, while passing 0 and the flag clears
                // them.
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }


                // On API 23+ the decor flags are also replaced, because setSystemUiVisibility
                // overwrites all earlier flags instead of merging with them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View
                                .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }

                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * Scales a colour's alpha by the factor, treating an alpha byte of 0 as fully opaque first.
     * For Color.BLACK (alpha 0xFF) and 0.5, a becomes 127 and the result is 0x7F000000.
     */
    private static int mixtureColor(int color, float alpha) {
        int a;
        //需要给背景设置alpha的时候,更新a的值
        if ((color & 0xFF000000) == 0) {
            a = 0xFF;
        } else {
            a = color >>> 24;
        }
        a = (int) ((float)a * alpha);
        // The shift binds tighter than & and |, so this keeps the RGB bits and replaces only the
        // alpha byte.
        return color & 0x00FFFFFF | a << 24;
    }

    /**
     * API >= 19
     */
    public static int setAndroidNativeLightStatusBar(Activity act , boolean dark) {
        ((BaseActivity) act).lightStatusBar = dark;
        // The cast above requires a BaseActivity, and the mode is stored even when this returns 0.
        // Return codes: 0 below API 19, 1 or 2 when a reflection helper succeeded, 3 when API 23
        // flags were set, 4 when the translucent overlay was used.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        //小米
        if (miuiSetStatusBarLightMode(act, dark)) {
            return 1;
        }
        //魅族
        if (flymeSetStatusBarLightMode(act.getWindow(), dark)) {
            return 2;
        }
        //6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the IS_ACTION_BAR preference is set, an immersive flag set that also hides the
            // navigation bar is used, and the light-icon flag is ORed in only for dark mode.
            if(PreData.getDB(act,"IS_ACTION_BAR",false)) {
                int systemUiVisibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        :(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                if (dark) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }
                act.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            }else {
                // 设置状态栏使用深色或浅色文字图标风格
                if (dark) {
                    act.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    act.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
            return 3;
        }

        // 6.0以下给状态栏一个半透明的背景
        setTranslucentView((ViewGroup)act.getWindow().getDecorView(), Color.BLACK, 0.5f);

        return 4;
    }

    /**
     * Reuses the view with id android.R.id.custom inside the container, so repeated calls recolour
     * one overlay instead of stacking new ones. A new view is added only when none exists and the
     * mixed colour is non-zero. Does nothing below API 19.
     */
    private static void setTranslucentView(ViewGroup container, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int a = mixtureColor(color, alpha);// 半透明
            View translucentView = container.findViewById(android.R.id.custom);
            if (translucentView == null && a != 0) {
                translucentView = new View(container.getContext());
                translucentView.setId(android.R.id.custom);
                container.addView(translucentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext())));
            }
            if (translucentView != null) {
                translucentView.setBackgroundColor(a);
            }
        }
    }
}
