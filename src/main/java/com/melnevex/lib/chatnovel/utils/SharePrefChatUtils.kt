/*
 * Stores the chat reader settings as one Gson JSON string under pref_chat_config in a private
 * preferences file, and reads them back with a fallback. Both save and read build the same
 * default: the light theme and an autoScrollDuration of 1800 (30 × 60).
 */
package com.melnevex.lib.chatnovel.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme

class SharePrefChatUtils {
    companion object {
        fun getSharedPreferences(ctx: Context): SharedPreferences {
            return ctx.getSharedPreferences("default_pref_system", Context.MODE_PRIVATE)
        }

        fun saveReaderConfig(context: Context, v: ReaderConfigV2?) {
            // A null argument writes the default config instead of removing the entry.
            if (v == null) {
                val config = ReaderConfigV2().apply {
                    setTheme(Theme.LIGHT)
                    autoScrollDuration = 30 * 60
                }

                val sharedPreferences = getSharedPreferences(context)
                val s = Gson().toJson(config)
                // apply writes to disk asynchronously; a later read through the same preferences
                // object already sees the new string.
                sharedPreferences.edit().putString("pref_chat_config", s).apply()
            } else {
                val sharedPreferences = getSharedPreferences(context)
                val s = Gson().toJson(v)
                sharedPreferences.edit().putString("pref_chat_config", s).apply()
            }


        }

        fun getReaderConfig(context: Context): ReaderConfigV2 {
            val sharedPreferences = getSharedPreferences(context)
            val s = sharedPreferences.getString("pref_chat_config", "")
            var v: ReaderConfigV2? = Gson().fromJson(s, ReaderConfigV2::class.java)
            // When nothing usable is stored, parsing yields null; the default built here is
            // returned but not saved.
            if (v == null) {
                v = ReaderConfigV2().apply {
                    theme = Theme.LIGHT.code
                    autoScrollDuration = 30 * 60
                }
            }

            return v
        }
    }
}
