/*
 * Keeps a single story's details in the "offline_pref" preferences as JSON under the key "story",
 * using StoryGsonBuilder for both saving and loading. Each write uses commit, which blocks until
 * it is done.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

class OfflineSharePref {

    fun saveCurrentStoryDownload(context: Context, storyInfo: StoryDetailModel) {
        val sharedPreferences =
            context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        val gson = StoryGsonBuilder().create()
        sharedPreferences.edit().putString("story", gson.toJson(storyInfo)).commit()
    }

    fun loadCurrentStoryDownload(context: Context): StoryDetailModel? {
        val sharedPreferences =
            context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        // The result is null when no story has been saved.
        val jsonData = sharedPreferences.getString("story", null) ?: return null

        val gson = StoryGsonBuilder().create()
        return gson.fromJson(jsonData, StoryDetailModel::class.java)
    }

    fun removeStoryDownload(context: Context) {
        val sharedPreferences =
            context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        // clear removes every key in "offline_pref", not just "story".
        sharedPreferences.edit().clear().commit()
    }

    companion object {
        val INSTANCE = OfflineSharePref()
    }

}
