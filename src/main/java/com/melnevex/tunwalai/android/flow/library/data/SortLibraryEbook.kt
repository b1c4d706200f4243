/*
 * Ebook library sort orders with params codes 0 to 4, each with a resource label. SortFilterEbook
 * uses default() when no value is given. The other companion functions return different constants.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortLibraryEbook(val params: Int?) {
  FROM_DATE_ADD(0), FROM_UPDATE(1), FROM_BUY(2), FROM_READ(3), FROM_CHAR(4);

  fun text(context: Context): String {
    return when (this) {
      SortLibraryEbook.FROM_DATE_ADD -> context.getString(R.string.from_date_to_add)
      SortLibraryEbook.FROM_UPDATE -> context.getString(R.string.from_update)
      SortLibraryEbook.FROM_BUY -> context.getString(R.string.from_buy)
      SortLibraryEbook.FROM_READ -> context.getString(R.string.from_read)
      SortLibraryEbook.FROM_CHAR -> context.getString(R.string.from_charactor)
    }
  }

  companion object {
    /**
     * This returns FROM_UPDATE, which has params 1, not the first constant FROM_DATE_ADD with
     * params 0.
     */
    fun default() = FROM_UPDATE
    fun defaultMyEbook() = FROM_BUY
    fun defaultWishlist() = FROM_DATE_ADD
  }
}
