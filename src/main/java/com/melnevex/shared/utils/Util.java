/*
 * Static Android helpers that store and read strings in one private SharedPreferences file and
 * convert between dp and pixels using the screen density. They also format numbers and elapsed
 * times for display and check for a connected network. Both preference helpers call forceClose on
 * an exception, which ends the app process. The helpers share no state other than that preference
 * file.
 */
package com.melnevex.shared.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.melnevex.tunwalai.android.dev.ezy.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Util {

    /**
     * Returns true once the edit has been queued. apply() writes to disk asynchronously, so true
     * does not mean the data has reached storage yet.
     */
    public static boolean saveSharedPreferences(Context context, String data, String key) {
        boolean result = true;
        try {
            // The file name must match the one getSharedPreferences reads. Both use the
            // application context, so the file is the same whichever Context is passed in.
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE).edit();
            editor.putString(key, data);
            editor.apply();
        } catch (Exception e) {
            result = false;
            forceClose();
        }
        return result;
    }

    public static String getSharedPreferences(Context context, String key) {
        try {
    
            SharedPreferences prefs;
            prefs = context.getApplicationContext().getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE);
            // A key that was never saved reads as an empty string, not null.
            return prefs.getString(key, "");
        } catch (Exception e) {
            forceClose();
        }
        return null;
    }

    /**
     * Scales by densityDpi / 160, so at 480 dpi, 2dp gives 6px. A null context gives 0.
     */
    public static float convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * The inverse of convertDpToPixel: at 480 dpi, 6px gives 2dp. A null context gives 0.
     */
    public static float convertPixelsToDp(float px, Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Values below 1000 are only rounded, so 999.6 gives "1000" with no suffix. Larger values are
     * divided by 1000 per group of three digits, and the suffix comes from " KMBT" at index
     * magnitude / 3. That index runs from 1 (K) to 4 (T) for values below 10^15.
     */
    public static String getCoolFormat(Number n) {
        if (n.doubleValue() < 1000) {
            return String.valueOf(Math.round(n.doubleValue()));
        }
        DecimalFormat format = new DecimalFormat("#,###.#");
        int magnitude = (int) StrictMath.log10(n.doubleValue());
        // For 1234, magnitude is 3, 1234 / 1000 is 1.234, "#,###.#" formats it as "1.2", and the
        // suffix K gives "1.2K".
        String string = format.format(n.doubleValue() / Math.pow(10, (magnitude / 3) * 3)) + " KMBT".charAt(magnitude / 3);
        // For 12345 the string is "12.3K", which is 5 characters, so the regex strips ".3" and
        // gives "12K". "1.2K" has 4 characters and keeps its decimal.
        if (string.length() > 4) {
            return string.replaceAll("\\.[0-9]+", "");
        }
        return string;
    }

    /**
     * publishDate is in epoch milliseconds, and integer division truncates every unit. A
     * publishDate in the future makes diff negative, so minute is below 1 and the result is the
     * "just now" text.
     */
    public static String getTimeCoolFormat(Context context, long publishDate) {
        Context this_ = context;
        if (this_ == null) {
            return "";
        }
        long _now = System.currentTimeMillis();
        long diff = _now - publishDate;

        long minute = diff / (60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        long day = hours / 24;
        String result = "";
        if (minute < 1) {
            result = this_.getString(R.string.comments_just_now);
        } else if (minute < 60) {
            result = minute + "  " + this_.getString(R.string.comments_min_ago);
        } else if (hours < 24) {
            // Example: a 3-hour difference gives minute 180 and hours 3, so it lands here as "3"
            // plus the hours-ago text.
            result = hours + " " + this_.getString(R.string.comments_hours_ago);
        } else if (hours < 48) {
            result = this_.getString(R.string.comments_a_day_ago);
        } else if (hours < 336) {   //14 days
            result = day + " " + this_.getString(R.string.comments_days_ago);
        } else if (hours < 720) {  //1 month
            // Covers 336 to 719 hours, so hours / 168 shows 2 to 4. For example, 400 hours shows
            // 2.
            result = (hours / 168) + " " + this_.getString(R.string.comments_a_week_ago);  //168  1 week
        } else if (hours < 1440) {  //60 days
            // From 720 to 1439 hours only the months-ago text is shown, with no count in front.
            result = this_.getString(R.string.comments_months_ago);
        } else if (hours < (24 * 365)) {
            // For example, 2000 hours gives 2000 / 720 = 2 months.
            result = (hours / 720) + " " + this_.getString(R.string.comments_months_ago);
        } else {
            result = (hours / (24 * 365)) + " " + this_.getString(R.string.comments_years_ago);
        }
        return result;
    }

    public static String getCommarFormat(long number) {
        // Uses the default locale's integer grouping, so 1234567 becomes "1,234,567" in an English
        // locale.
        NumberFormat format = NumberFormat.getIntegerInstance();
        return format.format(number);
    }

    public static void forceClose() {
        // Kills this app's own process, and System.exit follows so the JVM stops as well.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @SuppressWarnings("deprecation")
    public  static boolean isInternetAvailable(Context context) {
    	boolean b = false;
    	if (context != null) {
    		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		if (conMgr != null) {
    			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
    				b = true;
    			}
    		}
    	}
    	return b;
    }
}
