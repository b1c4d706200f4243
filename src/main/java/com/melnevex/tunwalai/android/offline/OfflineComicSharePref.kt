/*
 * Saves, loads and clears a single StoryDetailModel as JSON in a private preferences file, shared
 * through INSTANCE.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

class OfflineComicSharePref {

  fun saveCurrentStoryDownload(context: Context, storyInfo: StoryDetailModel) {
    val sharedPreferences = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
    val gson = StoryGsonBuilder().create()
    // commit writes synchronously and blocks the calling thread until the write finishes.
    sharedPreferences.edit()
      .putString("comic", gson.toJson(storyInfo))
      .commit()
  }

  fun loadCurrentStoryDownload(context: Context): StoryDetailModel? {
    val sharedPreferences = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
    // Returns null when no story has been saved or after removeStoryDownload.
    val jsonString = sharedPreferences.getString("comic", null) ?: return null
    val gson = StoryGsonBuilder().create()
    return gson.fromJson(jsonString, StoryDetailModel::class.java)
  }

  fun removeStoryDownload(context: Context) {
    val sharedPreferences = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
    // clear removes every key in offline_comic_pref, not only "comic".
    sharedPreferences.edit().clear().commit()
  }

  companion object {
    val INSTANCE = OfflineComicSharePref()
  }
}
