/*
 * Three content-type choices with params codes 0 to 2. Each one maps to a display label, and
 * ALL_NOVEL_TYPE is the default.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortFilterTypeNovel(val params: Int?) {

  EBOOK(0), ALL_NOVEL_TYPE(1), COMIC(2);

  fun text(context: Context): String {
    return when (this) {
      SortFilterTypeNovel.EBOOK -> context.getString(R.string.search_type_ebook)
      SortFilterTypeNovel.ALL_NOVEL_TYPE -> context.getString(R.string.search_type_novel)
      // This label is a fixed literal, so unlike the other two it does not follow resource
      // localisation.
      SortFilterTypeNovel.COMIC -> "การ์ตูน"
    }
  }

  companion object {
    fun default() = ALL_NOVEL_TYPE
  }
}
