/*
 * Shared-preference helpers: a set of previously entered emails used for suggestions, and a check
 * whether a timestamp falls on today's date.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import java.util.HashSet;
import java.util.Set;

public class SystemSharePrefs {

    public static final String KEY_LIST_EMAIL = "key_emails";
    public static final String KEY_SUGGUEST_EMAIL = "pref_emails";

    public static final String PREF_REGIS_PUSH = "pref_regis_push";
    public static final String KEY_LAST_REGIS_PUSH = "key_last_regis_push";

    /**
     * Compares the year, month and day of the month of when with those of the current time, both
     * in the device's default time zone, ignoring the time of day.
     */
    public static boolean isToday(long when) {
        Time time = new Time();
        time.set(when);

        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;

        time.set(System.currentTimeMillis());
        return (thenYear == time.year) && (thenMonth == time.month) && (thenMonthDay == time.monthDay);
    }

    public static void saveEmail(Context ctx, String mail) {

        SharedPreferences mSharePrefs = ctx.getSharedPreferences(KEY_SUGGUEST_EMAIL, Context.MODE_PRIVATE);
        // Copy: the set returned by getStringSet must not be modified in place
        Set<String> emails = new HashSet<>(mSharePrefs.getStringSet(KEY_LIST_EMAIL, new HashSet<String>()));
        // Adding an address that is already there leaves the set unchanged, so each address is
        // stored once.
        emails.add(mail);
        mSharePrefs.edit().putStringSet(KEY_LIST_EMAIL, emails).apply();

    }

    public static Set<String> getListEmail(Context ctx) {
        SharedPreferences mSharePrefs = ctx.getSharedPreferences(KEY_SUGGUEST_EMAIL, Context.MODE_PRIVATE);
        // Returns the stored set itself, so callers that need to change it should copy it first.
        return mSharePrefs.getStringSet(KEY_LIST_EMAIL, new HashSet<>());
    }

}
