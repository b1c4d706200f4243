/*
 * Fetches the remote app settings and caches them: on success the response is kept in memory, a
 * shutdown is signalled if flagged, then editor switches, minimum key costs and the ad-stack count
 * are written to the private preference file app_setting_config. The getters read that file on
 * their own, so they return the last saved values, or their defaults until a fetch succeeds. Every
 * write goes through one of the two saveSharedPreferences overloads, chosen by value type.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.widget.Toast
import com.melnevex.shared.models.AppSettingInfo
import com.melnevex.shared.models.writer.BaseAppSettingInfo
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult

class AppSetting {

    companion object {
        val instant: AppSetting = AppSetting()
    }

    /**
     * Last successful response; null until the first fetch succeeds, and left untouched when a
     * fetch fails.
     */
    var appSetting: AppSettingInfo? = null

    fun callAppSettingConfigRequest(
        context: Context,
        onAppShutdown: OnAppShutdownListener
    ) {
        CatalogAPI.apiService.getAppSetting().subscribeWithResult { result ->
            result.onSuccess {
                appSetting = (it as BaseAppSettingInfo).data

                // Comparing with true treats a null flag or null settings as not shut down; when
                // the listener is called, the settings below are still saved.
                if (true == appSetting?.isAppShutdown) {
                    onAppShutdown.onShutdown()
                }

                // Missing fields fall back to editors enabled and zero costs and count, matching
                // the defaults the getters use.
                setIsEditorEnable(context, appSetting?.isEditorEnable ?: true)
                setIsEbookEditorEnable(context, appSetting?.isEbookEditorEnable ?: true)
                setMinNovelKey(context, appSetting?.minimumNovelKeyCost ?: 0)
                setMinChatKey(context, appSetting?.minimumChatKeyCost ?: 0)
                setUnlockChapterAdsStackCount(context, appSetting?.unlockChapterAdsStack ?: 0)
            }
            result.onFailure {

            }
        }
    }

    fun setMinNovelKey(context: Context, value: Int) {
        saveSharedPreferences(context, "app_setting_minimum_novel_key", value)
    }

    fun setMinChatKey(context: Context, value: Int) {
        saveSharedPreferences(context, "app_setting_minimum_chat_key", value)
    }

    /**
     * CHAT reads the chat cost; every other content type reads the novel cost, and either returns
     * 0 if never saved.
     */
    fun getMinimumKey(context: Context, type: DisplayContent.ContentType) : Int {
        val prefs = context.getSharedPreferences("app_setting_config", 0)
        return if(type == DisplayContent.ContentType.CHAT) {
            prefs.getInt("app_setting_minimum_chat_key", 0)
        } else {
            prefs.getInt("app_setting_minimum_novel_key", 0)
        }
    }

    fun setIsEditorEnable(context: Context, value: Boolean) {
        saveSharedPreferences(context, "app_setting_editor_enable", value)
    }

    fun setIsEbookEditorEnable(context: Context, value: Boolean) {
        saveSharedPreferences(context, "app_setting_ebook_editor_enable", value)
    }

    fun isEditorEnable(context: Context): Boolean {
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences("app_setting_config", 0)
        return prefs.getBoolean("app_setting_editor_enable", true)
    }

    fun isEbookEditorEnable(context: Context): Boolean {
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences("app_setting_config", 0)
        return prefs.getBoolean("app_setting_ebook_editor_enable", true)
    }

    /**
     * Mode 0 is MODE_PRIVATE; apply() updates the in-memory values at once and writes to disk in
     * the background. A key must be read with the same type it was written with, or
     * SharedPreferences throws ClassCastException.
     */
    fun saveSharedPreferences(context: Context, key: String, value: Boolean) {
        val appContext = context.applicationContext
        try {
            val prefs = appContext.getSharedPreferences("app_setting_config", 0)
            val editor = prefs.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (e: Exception) {
            Toast.makeText(appContext, "fail", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    fun saveSharedPreferences(context: Context, key: String, value: Int) {
        val appContext = context.applicationContext
        try {
            val prefs = appContext.getSharedPreferences("app_setting_config", 0)
            val editor = prefs.edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Exception) {
            Toast.makeText(appContext, "fail", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    fun setUnlockChapterAdsStackCount(context: Context, value: Int) {
        saveSharedPreferences(context, "app_setting_unlock_chapter_ads_stack_count", value)
    }

    /**
     * Returns 0 when no fetch has saved a count yet.
     */
    fun getUnlockChapterAdsStackCount(context: Context): Int {
        val prefs = context.getSharedPreferences("app_setting_config", 0)
        return prefs.getInt("app_setting_unlock_chapter_ads_stack_count", 0)
    }

    /**
     * Called from the fetch success path when the server sets isAppShutdown to true.
     */
    interface OnAppShutdownListener {
        fun onShutdown()
    }
}
