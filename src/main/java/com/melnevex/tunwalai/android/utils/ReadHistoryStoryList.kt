/*
 * Keeps a short per-user list of recently read story IDs as JSON in a preferences file named after
 * the user ID. Without a user ID, nothing is read or stored.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReadHistoryStoryList {

    fun getHistoryStory(context: Context): List<String> {
        val sharePref = getSharePref(context)
        val readStoryListJson = sharePref?.getString(KEY_STORY_ID_LIST, "")
        return try {
            val listType = object : TypeToken<List<String>>() {}.type
            // A missing or unparsable value yields an empty list.
            Gson().fromJson(readStoryListJson, listType) ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }

    fun addHistoryStory(context: Context, storyId: String) {
        val sharePref = getSharePref(context)
        // Keeps the first two stored IDs and appends the new one, so the list holds at most three:
        // [a, b, c] plus d becomes [a, b, d]. Repeated IDs are not removed.
        val readStoryList = getHistoryStory(context)
            .take(2)
            .toMutableList()
        readStoryList.add(storyId)
        val readStoryListJson = Gson().toJson(readStoryList)
        sharePref?.edit()?.putString(KEY_STORY_ID_LIST, readStoryListJson)?.apply()
    }

    private fun getSharePref(context: Context): SharedPreferences? {
        // Returns null when no user is known, which makes both reads and writes no-ops.
        val userId = UserStorage.getMelnevexIdOrNull() ?: return null
        return context.getSharedPreferences("read_story_list_${userId}", Context.MODE_PRIVATE)
    }

    companion object {
        private const val KEY_STORY_ID_LIST = "key_story_id_list"
    }
}
