/*
 * Formats byte counts, transfer speeds, timestamps and durations into display strings. The storage
 * converters share 1024-based thresholds, so convertStorage with its unit flag off, followed by
 * convertStorageDanwei, gives the same text as convertStorage with the flag on. Each date
 * formatter builds a fresh SimpleDateFormat per call, using the default locale and time zone.
 * getStrTimeLanguage uses isTodayOfMonthOfYear with the TYPE_ constants to choose between the
 * today string, a date without a year, and a full date.
 */
package com.evronia.download.allvideodownloader.utils;

import android.content.Context;
import android.text.TextUtils;


import com.evronia.download.allvideodownloader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * These select the comparison in isTodayOfMonthOfYear; any other value makes it return false.
     */
    private static final int TYPE_YEAR = 0;
    private static final int TYPE_MONTH = 1;
    private static final int TYPE_DAY = 2;

    /**
     * Bytes convert - KB M B
     *
     * @param bytes
     */
    public static String convertStorage(long bytes, boolean danwei) {

        String display;
        float deno;
        String danweistr = "";

        // The thresholds are int products; 1024*1024*1024 is 1073741824, which still fits in an
        // int.
        if (bytes >= 1024 * 1024 * 1024) {
            display = "%.1f";
            deno = bytes / (1024f * 1024 * 1024);
            danweistr = "GB";
        } else if (bytes >= 1024 * 1024) {
            display = "%.1f";
            deno = bytes / (1024f * 1024);
            // Values over 100 drop the decimal: 157286400 bytes gives 150.0 and shows as 150MB,
            // while 1572864 bytes shows as 1.5MB.
            if (deno > 100) {
                display = "%.0f";
                deno = bytes / (1024f * 1024);
            }
            danweistr = "MB";
        } else {
            // Everything under 1 MiB, including 0, is shown in KB with a fraction: 500 bytes gives
            // 0.5KB and 0 gives 0.0KB.
            display = "%.1f";
            deno = bytes / 1024f;
            if (deno > 100) {
                display = "%.0f";
                deno = bytes / 1024f;
            }
            danweistr = "KB";
        }
        String rslt;
        if(danwei){
            // String.format uses the default locale, so the decimal separator may be a comma.
            rslt = String.format(display, deno) + danweistr;
        }else{
            rslt = String.format(display, deno);
        }

        return rslt;
    }

    /**
     * Returns only the unit that convertStorage would append, using the same thresholds, for
     * callers that show the number and the unit separately.
     */
    public static String convertStorageDanwei(long bytes) {
        String danweistr = "KB";

        if (bytes >= 1024 * 1024 * 1024) {
            danweistr = "GB";
        } else if (bytes >= 1024 * 1024) {
            danweistr = "MB";
        }
        return danweistr;
    }

    /**
     * Bytes convert - KB M B 网速
     *
     * @param bytes
     */
    public static String convertStorageWifi(long bytes) {
        // Unlike convertStorage, speeds below 1024 bytes keep a plain byte unit: 512 gives 512B/s
        // and 2048 gives 2.0KB/s; every result ends in /s.
        String str;
        String display;
        float deno;
        String danweistr = "";

        if (bytes >= 1024 * 1024 * 1024) {
            display = "%.1f";
            deno = bytes / (1024f * 1024 * 1024);
            danweistr = "GB";
        } else if (bytes >= 1024 * 1024) {
            display = "%.1f";
            deno = bytes / (1024f * 1024);
            if (deno > 100) {
                display = "%.0f";
                deno = bytes / (1024f * 1024);
            }
            danweistr = "MB";
        } else if(bytes >= 1024){
            display = "%.1f";
            deno = bytes / 1024f;
            if (deno > 100) {
                display = "%.0f";
                deno = bytes / 1024f;
            }
            danweistr = "KB";
        }else{
            return String.format("%d", bytes) + "B/s";
        }
        str = String.format(display, deno) + danweistr +"/s";

        return str;
    }


    /**
     * 获得 时:分 时间
     *
     * @param timeInMs
     */
    public static String getStrTime2(long timeInMs) {
        String strTime = "";
        // The pattern ends with a space, so results carry a trailing blank; HH is the 24-hour
        // clock.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm ");
        strTime = formatter.format(new Date(timeInMs));
        return strTime;
    }


    /**
     * 获得 时间 小时
     *
     * @param timeInMs
     */
    public static String getStrTimeHH(long timeInMs) {
        String strTime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        strTime = formatter.format(new Date(timeInMs));
        return strTime;
    }

    /**
     * 获得 日期 时间
     *
     * @param timeInMs
     */
    public static String getStrTime(long timeInMs) {
        String strTime = "";
        // Uses a two-digit year and a trailing space, formatted in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss ");
        strTime = formatter.format(new Date(timeInMs));
        return strTime;
    }

    /**
     * 获得 日 时间
     *
     * @param timeInMs
     */
    public static String getStrTimedd(long timeInMs) {
        String strTime = "";

        SimpleDateFormat formatter = new SimpleDateFormat("dd");

        strTime = formatter.format(new Date(timeInMs));
        return strTime;
    }

    /**
     * 获得 yyMMdd 时间
     *
     * @param timeInMs
     */
    public static String getStrTime3(long timeInMs) {
        String strTime = "";

        // Produces six digits, two each for year, month and day, with no separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");

        strTime = formatter.format(new Date(timeInMs));
        return strTime;
    }


    /**
     * 根据不同语言获 时间
     *
     * @param timeInMs
     */
    public static String getStrTimeLanguage(Context ct, long timeInMs) {
        String strTime = "";

        SimpleDateFormat formatter;

        // Only the language code is compared, so every zh region gets the Chinese patterns. Both
        // branches first return the today string for a timestamp on the current day, then drop the
        // year when it matches the current year.
        if(TextUtils.equals(Locale.getDefault().getLanguage(), "zh")){
            if(TimeUtils.isTodayOfMonthOfYear(timeInMs, TimeUtils.TYPE_DAY)){
                return ct.getString(R.string.today);
            }else if(TimeUtils.isTodayOfMonthOfYear(timeInMs, TimeUtils.TYPE_YEAR)){
                formatter = new SimpleDateFormat("MM月dd日");
            }else {
                formatter = new SimpleDateFormat("yyyy年MM月dd日");
            }
        }else {
            if(TimeUtils.isTodayOfMonthOfYear(timeInMs, TimeUtils.TYPE_DAY)){
                return ct.getString(R.string.today);
            }else if(TimeUtils.isTodayOfMonthOfYear(timeInMs, TimeUtils.TYPE_YEAR)){
                formatter = new SimpleDateFormat("MMM d");
            }else {
                formatter = new SimpleDateFormat("MMM d, yyyy");
            }
        }
        strTime = formatter.format(new Date(timeInMs));

        return strTime;
    }

    //判断是否是同一天
    public static boolean isSameDay(long timeInMs1, long timeInMs2) {
        // Both timestamps are split in the default time zone, so the same pair can count as one
        // day in one zone and not in another; an equal year and day-of-year means the same day.
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(timeInMs1));

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timeInMs2));

        int diffYear = cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR);
        int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

        if (diffYear == 0) {
            if (diffDay == 0) return true;
        }
        return false;
    }


    /**
     * 判断传入时间是否是当前 年or月or日
     *
     * @param timeInMs
     */
    public static boolean isTodayOfMonthOfYear(long timeInMs, int type) {
        // Compares timeInMs against the current clock using calendar fields in the default time
        // zone. TYPE_MONTH and TYPE_DAY also require the year to match, so the same month last
        // year gives false.
        boolean tips = false;

        try {
            Calendar pre = Calendar.getInstance();
            pre.setTime(new Date(System.currentTimeMillis()));
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(timeInMs));
            switch (type) {
                case TYPE_YEAR:
                    if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
                        tips = true;
                    }
                    break;
                case TYPE_MONTH:
                    int diffYear = cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR);
                    int diffMonth = cal.get(Calendar.MONTH) - pre.get(Calendar.MONTH);
                    if (diffYear == 0) {
                        if (diffMonth == 0) {
                            tips = true;
                        }
                    }
                    break;
                case TYPE_DAY:
                    int dif_year = cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR);
                    int dif_day = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
                    if (dif_year == 0) {
                        if (dif_day == 0) {
                            tips = true;
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tips;
    }

    /**
     * 毫秒转为mp3时间
     */
    public static String timeToMusic(long duration) {
        // Milliseconds become whole seconds, dropping the remainder. The cast applies before the
        // division, and minutes are not wrapped at 60, so 3725000 ms gives 62:05.
        duration = duration / 1000;
        return String.format("%02d", (int) duration / 60) + ":" + String.format("%02d", duration % 60);
    }

    /**
     * 秒转为mp3时间
     */
    public static String timeToMusic2(long duration) {
        // Same layout as timeToMusic, but the input is already in seconds: 125 gives 02:05.
        return String.format("%02d", (int) duration / 60) + ":" + String.format("%02d", duration % 60);
    }

    /**
     * 毫秒转为mp3时间
     */
    public static String timeToMusic3(long duration) {
        // Adds an hours field: 3725000 ms is 3725 s, which gives 01:02:05.
        duration = duration / 1000;
        return String.format("%02d", (int) duration / 3600) + ":" + String.format("%02d", (int)(duration % 3600) / 60) + ":" + String.format("%02d", duration % 60);
    }

    //毫秒转化 几天几小时几分钟
    public static String millTransFate2(long millTime) {
        // 天数
        long day = millTime / (24 * 60 * 60 * 1000);
        // Takes the hours from what remains after whole days, then the minutes from what remains
        // after hours; leftover seconds are dropped.
        long hour = (millTime - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = ((millTime - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
        String take = "";
        // Zero parts are skipped and each part ends with a space, so 90061000 ms gives "1 d 1 h 1
        // m ", while anything under a minute gives 0.
        if (day > 0) {
            take += String.valueOf(day)+ " d ";
        }
        if (hour > 0) {
            take +=  String.valueOf(hour)+ " h ";
        }
        if (min > 0) {
            take += String.valueOf(min)+ " m ";
        }
        if(take.length() == 0){
            take = take + "0";
        }

        return take;
    }
}
