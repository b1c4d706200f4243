/*
 * Stores a night-mode flag in a private SharedPreferences file and maps it to AppCompatDelegate
 * night-mode constants; the preferences are fetched through Contextor on every access, so
 * Contextor must hold a context before any member is used.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.melnevex.tunwalai.android.manager.Contextor

object NightModeUtils {
    private const val PREF_TUNWALAI_NIGHT_MODE = "pref_tunwalai_night_mode"
    private const val KEY_IS_NIGHTMODE = "is_night_mode"

    @JvmStatic
    val isNightMode: Boolean
        get() = sharedPreference.getBoolean(KEY_IS_NIGHTMODE, false)

    @JvmStatic
    fun setNightMode(boolean: Boolean) {
        // apply writes to disk asynchronously, but later reads of the same preferences already see
        // the new value.
        sharedPreference.edit().putBoolean(KEY_IS_NIGHTMODE, boolean).apply()
    }

    @JvmStatic
    val mode: Int
        get() = if (isNightMode) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }

    private
    val sharedPreference: SharedPreferences
        get() = Contextor.getInstance().context
                .getSharedPreferences(PREF_TUNWALAI_NIGHT_MODE, Context.MODE_PRIVATE)
}
