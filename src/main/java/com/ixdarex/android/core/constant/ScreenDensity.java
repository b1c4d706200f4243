/*
 * Reports the device's screen density as one of a fixed set of strings from "0.75" to "4.0". When
 * the measured density is not in that set, it falls back to a resource value, which itself falls
 * back to "3.0".
 */
package com.ixdarex.android.core.constant;

import android.content.Context;

import com.ixdarex.android.core.R;

import java.util.Locale;

public class ScreenDensity
{

    public static String get(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        // Densities below 1.0 get two decimals so that 0.75 stays intact, and Locale.US forces a
        // dot separator. A density of 2.625 formats as "2.6", which matches no case, so the
        // resource fallback is used.
        String f = d < 1.0f ? "%.2f" : "%.1f";
        String s = String.format(Locale.US, f, d);
        String p = parse(s, "0.0");
        if ("0.0".equals(p)) {
            return parse(context.getResources().getString(R.string.screen_density), "3.0");
        }
        return p;
    }

    public static String parse(String s, String defaltValue) {
        if (s == null) return "0.0";
        switch (s) {
            case "0.75":
                return "0.75";
            case "1.0":
                return "1.0";
            case "1.5":
                return "1.5";
            case "2.0":
                return "2.0";
            case "3.0":
                return "3.0";
            case "4.0":
                return "4.0";
        }
        return defaltValue;
    }

}
