/*
 * Reads and writes the app's small persistent settings through Android SharedPreferences. The
 * cached category tree and update info are stored as Gson JSON, and the reader orientation enums
 * as their int values. Push tokens, several notification and inbox flags, a consent version and a
 * UUID-display flag are kept too. Each call opens its preference file by name, so callers need
 * only a Context and no setup order. Writes use apply(), which updates the in-memory values at
 * once and writes to disk in the background.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context

import com.google.gson.Gson
import com.melnevex.shared.models.AppVersionInfo
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.shared.models.category.ListCategoryMain
import com.melnevex.tunwalai.android.view.SlidingPageLayout

object SharePrefUtil {

    /**
     * The main preference file holds every key below except KEY_CONSENT_VERSION and KEY_SHOW_UUID.
     * It also holds any key given to saveStringPreference.
     */
    private const val SHARE_PREF_NAME = "TUNWALAI_SHARE_PREF"
    private const val KEY_CATEGORY = "category"
    private const val KEY_CURRENT_TOKEN = "key_current_token"
    private const val KEY_HUAWEI_TOKEN = "key_huawei_token"
    private const val KEY_READER_ORIENTATION = "key_reader_orientation"
    private const val KEY_READER_HORIZONTAL_ORIENTATION = "key_reader_horizontal_orientation"
    private const val KEY_UPDATE_INFO = "key_update_info"
    private const val KEY_IS_NOTIFICATION_ENABLED = "key_is_notification_enabled"
    private const val KEY_HAVE_SET_THE_NOTIFICATION_BEFORE = "key_have_set_the_notification_before"
    private const val KEY_USE_INBOX_FOR_THE_FIRST_TIME = "key_use_inbox_for_the_first_time"
    private const val KEY_USE_NEW_NOTIFICATION_FLAG = "key_use_new_notification_flag"
    /**
     * This is a file name, not a key: the consent version lives in this file rather than in the
     * main one.
     */
    private const val PREF_PDPA = "pref_pdpa"
    private const val KEY_CONSENT_VERSION = "key_consent_version"
    private const val KEY_SHOW_UUID = "key_show_uuid"
    /**
     * This is a file name, not a key: the file holds only KEY_SHOW_UUID.
     */
    private const val SHARED_PREFERENCES_SHOW_UUID = "perf_show_uuid"

    /**
     * Returns the cached category tree. If reading or parsing throws, it returns an empty
     * CoreCategoryMain with a blank first field and an empty ListCategoryMain instead of passing
     * the error on.
     */
    fun getCategoryList(context: Context): CoreCategoryMain {
        var result: CoreCategoryMain
        val gson = Gson()
        try {
            result = gson.fromJson(context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CATEGORY, ""), CoreCategoryMain::class.java)
        } catch (e: Exception) {
            result = CoreCategoryMain("", ListCategoryMain())
        }
        return result
    }

    fun setCategoryList(context: Context, response: CoreCategoryMain) {
        val gson = Gson()
        gson.toJson(response)
        // Stores the category tree as its Gson JSON string under KEY_CATEGORY, replacing any
        // earlier copy. getCategoryList parses it back.
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CATEGORY, gson.toJson(response)).apply()
    }

    /**
     * Writes any key the caller chooses into the main file. A key equal to one of the constants
     * above, such as category, would overwrite that entry. getStringPreference reads the value
     * back.
     */
    fun saveStringPreference(context: Context, key: String, value: String) {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A null token is ignored, so the last stored token stays in place.
     */
    fun saveCurrentFirebaseToken(context: Context, token: String?) {
        if (token == null) {
            return
        }
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_CURRENT_TOKEN, token).apply()
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    fun getCurrentFirebaseToken(context: Context): String {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).getString(KEY_CURRENT_TOKEN, "") ?: ""
    }

    /**
     * Unlike getCategoryList, nothing here catches a parse exception, so malformed stored JSON
     * makes this call throw.
     */
    fun getUpdateInfo(context: Context): AppVersionInfo? {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val jsonUpdate = sharedPreferences.getString(KEY_UPDATE_INFO, "")
        return Gson().fromJson(jsonUpdate, AppVersionInfo::class.java)
    }

    fun setUpdateInfo(context: Context, appVersionInfo: AppVersionInfo) {
        val gson = Gson()
        val jsonUpdate = gson.toJson(appVersionInfo)
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit().putString(KEY_UPDATE_INFO, jsonUpdate).apply()
    }

    /**
     * After removal, getUpdateInfo reads the entry as absent.
     */
    fun removeUpdateInfo(context: Context) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit().remove(KEY_UPDATE_INFO).apply()
    }

    /**
     * Persists the enum through its int value. getReaderOrientation maps it back with
     * ORIENTATION.getOrientation.
     */
    fun setReaderOrientation(context: Context, orientation: SlidingPageLayout.ORIENTATION) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putInt(KEY_READER_ORIENTATION, orientation.value)
            .apply()
    }

    fun getReaderOrientation(context: Context): SlidingPageLayout.ORIENTATION {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        // 0 is used when nothing is stored. Which orientation that means is decided by
        // getOrientation.
        val value = sharedPref.getInt(
            KEY_READER_ORIENTATION,
            0
        )

        return SlidingPageLayout.ORIENTATION.getOrientation(value)
    }

    fun setReaderHorizontalOrientation(
        context: Context,
        horizontalOrientation: SlidingPageLayout.HORIZONTAL_ORIENTATION
    ) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putInt(KEY_READER_HORIZONTAL_ORIENTATION, horizontalOrientation.value)
            .apply()
    }

    /**
     * Uses the same int round trip as getReaderOrientation, passing 0 to
     * HORIZONTAL_ORIENTATION.getOrientation when nothing is stored.
     */
    fun getReaderHorizontalOrientation(context: Context): SlidingPageLayout.HORIZONTAL_ORIENTATION {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val value = sharedPref.getInt(
            KEY_READER_HORIZONTAL_ORIENTATION,
            0
        )

        return SlidingPageLayout.HORIZONTAL_ORIENTATION.getOrientation(value)
    }

    /**
     * Returns false until setNotificationEnabled has stored a value.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(KEY_IS_NOTIFICATION_ENABLED, false)
    }

    fun setNotificationEnabled(context: Context, isEnabled: Boolean) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putBoolean(KEY_IS_NOTIFICATION_ENABLED, isEnabled)
            .apply()
    }

    /**
     * Returns false until setHaveSetTheNotificationBefore runs. removeSetTheNotificationBefore
     * deletes the key, which brings the answer back to false.
     */
    fun haveSetTheNotificationBefore(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE, false)
    }

    fun setHaveSetTheNotificationBefore(context: Context) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putBoolean(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE, true)
            .apply()
    }

    fun removeSetTheNotificationBefore(context: Context) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .remove(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE)
            .apply()
    }

    /**
     * Defaults to true, so a fresh install counts as first use. setUsedInboxForTheFirstTime stores
     * false, and removeUseInboxForTheFirstTime deletes the key, which makes the answer true again.
     */
    fun useInboxForTheFirstTime(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(KEY_USE_INBOX_FOR_THE_FIRST_TIME, true)
    }

    fun setUsedInboxForTheFirstTime(context: Context) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putBoolean(KEY_USE_INBOX_FOR_THE_FIRST_TIME, false)
            .apply()
    }

    fun removeUseInboxForTheFirstTime(context: Context) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .remove(KEY_USE_INBOX_FOR_THE_FIRST_TIME)
            .apply()
    }

    /**
     * Returns false unless setUseNewNotificationFlag has stored true.
     */
    fun useNewNotificationFlag(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(KEY_USE_NEW_NOTIFICATION_FLAG, false)
    }

    fun setUseNewNotificationFlag(context: Context, useNewNotification: Boolean) {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        sharedPref.edit()
            .putBoolean(KEY_USE_NEW_NOTIFICATION_FLAG, useNewNotification)
            .apply()
    }

    /**
     * Handled the same way as the Firebase token: a null token is skipped and the previous Huawei
     * token is kept. getCurrentHuaweiToken returns an empty string when none is stored.
     */
    fun saveCurrentHuaweiToken(context: Context, token: String?) {
        if (token == null) {
            return
        }
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_HUAWEI_TOKEN, token).apply()
    }

    fun getCurrentHuaweiToken(context: Context): String {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).getString(KEY_HUAWEI_TOKEN, "") ?: ""
    }

    /**
     * Written to the PREF_PDPA file, not the main one. getConsentVersion returns 0 when nothing
     * has been stored.
     */
    fun setConsentVersion(context: Context, consentVersion: Int) {
        context.getSharedPreferences(PREF_PDPA, Context.MODE_PRIVATE).edit()
            .putInt(KEY_CONSENT_VERSION, consentVersion).apply()
    }

    fun getConsentVersion(context: Context): Int {
        return context.getSharedPreferences(PREF_PDPA, Context.MODE_PRIVATE)
            .getInt(KEY_CONSENT_VERSION, 0)
    }

    /**
     * Kept in its own file. shouldShowUUID returns false until this method has stored true.
     */
    fun setShowUUID(context: Context, isShow: Boolean) {
        context.getSharedPreferences(SHARED_PREFERENCES_SHOW_UUID, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SHOW_UUID, isShow).apply()
    }

    fun shouldShowUUID(context: Context): Boolean {
        return context.getSharedPreferences(SHARED_PREFERENCES_SHOW_UUID, Context.MODE_PRIVATE)
            .getBoolean(KEY_SHOW_UUID, false)
    }

    /**
     * Counterpart of saveStringPreference: reads any key from the main file and returns an empty
     * string when the key is missing.
     */
    fun getStringPreference(context: Context, key: String): String {
        val sharedPref = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPref.getString(key, "") ?: ""
    }
}
