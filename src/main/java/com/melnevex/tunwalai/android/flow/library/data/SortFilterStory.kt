/*
 * Lists three story sort choices, each with a params code equal to its position. Each choice
 * resolves its label from string resources for the given Context.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortFilterStory(val params: Int?) {
  FROM_UPDATE(0), DOWNLOAD(1), STAR(2);

  fun text(context: Context): String {
    return when (this) {
      SortFilterStory.FROM_UPDATE -> context.getString(R.string.txt_my_story_update)
      SortFilterStory.DOWNLOAD -> context.getString(R.string.txt_count_download)
      SortFilterStory.STAR -> context.getString(R.string.txt_count_star)
    }
  }

  companion object {
    /**
     * FROM_UPDATE, whose params is 0, is what callers get when no choice has been made.
     */
    fun default() = FROM_UPDATE
  }
}
