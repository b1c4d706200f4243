/*
 * Static helpers over two SharedPreferences files. ads_pref stores TokenInfo objects as Gson JSON
 * keyed by ad group id. agent_pref stores a millisecond timestamp per id, marking it tracked for a
 * limited window.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.pref

import android.content.Context
import com.google.gson.Gson
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.service.TokenInfo

class AdsPref {
    companion object {
        fun getTokenCache(context: Context, adGroupId: String): TokenInfo? {
            with(context) {
                val prefs = getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
                // A missing key returns null without parsing.
                val strTokenInfo = prefs.getString(adGroupId, null) ?: return null
                val gson = Gson()
                return gson.fromJson(strTokenInfo, TokenInfo::class.java)
            }
        }

        fun saveSaveToken(context: Context, adGroupId: String, token: TokenInfo) {
            context.also { ctx ->
                val prefs = ctx.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
                val gson = Gson()
                // commit writes synchronously, so the token is stored before this returns.
                prefs.edit().putString(adGroupId, gson.toJson(token)).commit()
            }
        }

        fun removeToken(context: Context, adGroupId: String) {
            context.also {
                val prefs = it.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
                // Putting null removes the key, so getTokenCache returns null afterwards.
                prefs.edit().putString(adGroupId, null).commit()
            }
        }

        fun isTrackedAgent(context: Context, melnevexNumbericId: String): Boolean {
            with(context) {
                val prefs = getSharedPreferences("agent_pref", Context.MODE_PRIVATE)
                val time = prefs.getLong(melnevexNumbericId, 0)
                // 0 means never stamped; otherwise the id counts as tracked until
                // Utils.isPassed24Hours reports true for the stamp.
                return if (time == 0L) {
                    false
                } else !Utils.isPassed24Hours(time)
            }
        }

        fun stampIsTrackedAgent(context: Context, melnevexNumbericId: String) {
            with(context) {
                val prefs = getSharedPreferences("agent_pref", Context.MODE_PRIVATE)
                // apply writes asynchronously, unlike the token saves above.
                prefs.edit()
                        .putLong(melnevexNumbericId, System.currentTimeMillis())
                        .apply()

            }
        }
    }
}
