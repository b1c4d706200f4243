/*
 * Sort choices for statistics-based listings, with params codes 0 to 2 that match each constant's
 * position. The text function chooses a label, and for one entry that label depends on whether the
 * listing holds ebooks.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortFilterTypeStat(val params: Int?) {

  LATEST(0), VIEW_NUMBER(1),RECOMMEND_NUMBER(2);

  fun text(context: Context, isEbook: Boolean): String {
    return when (this) {
      SortFilterTypeStat.LATEST -> context.getString(R.string.search_show_sort_update_novel)
      // VIEW_NUMBER is the only entry that reads isEbook. LATEST and RECOMMEND_NUMBER return the
      // same label either way.
      SortFilterTypeStat.VIEW_NUMBER -> if(isEbook)context.getString(R.string.search_show_sort_views_ebook) else context.getString(R.string.search_show_sort_views_novel)
      SortFilterTypeStat.RECOMMEND_NUMBER ->  context.getString(R.string.search_show_sort_recommend_novel)
    }
  }

  companion object {
    fun default() = LATEST
  }
}
