/*
 * Combines two groups in one enum: status filters ALL, END and ONGOING with params 0 to 2, and
 * sort keys with params 3 to 8. Every params value matches the constant's position, so no two
 * entries share a code. The text function maps each of the nine entries to its own string
 * resource.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortStatusStory(val params: Int?) {
  ALL(0), END(1), ONGOING(2),
  /**
   * The sort keys continue counting from 3, so their codes never overlap the status codes above.
   */
  FROM_UPDATE(3), COUNT_READER(4), COUNT_LIKES(5), COUNT_COMMENTS(6), COUNT_COINS(7), COUNT_STARS(8);

  fun text(context: Context): String {
    return when (this) {
      SortStatusStory.ALL -> context.getString(R.string.all)
      SortStatusStory.END -> context.getString(R.string.text_edit_story_status_end)
      SortStatusStory.ONGOING -> context.getString(R.string.text_edit_story_status_not_end)
      SortStatusStory.FROM_UPDATE -> context.getString(R.string.txt_my_story_update)
      SortStatusStory.COUNT_READER -> context.getString(R.string.txt_my_story_count_reader)
      SortStatusStory.COUNT_LIKES -> context.getString(R.string.txt_my_story_count_likes)
      SortStatusStory.COUNT_COMMENTS -> context.getString(R.string.txt_my_story_count_comments)
      SortStatusStory.COUNT_COINS -> context.getString(R.string.txt_my_story_count_coins)
      SortStatusStory.COUNT_STARS -> context.getString(R.string.txt_my_story_count_stars)
    }
  }

  companion object {
    /**
     * The default is the ALL status filter with params 0, not a sort key. A caller that needs a
     * default sort has to pick one explicitly.
     */
    fun default() = ALL
  }
}
