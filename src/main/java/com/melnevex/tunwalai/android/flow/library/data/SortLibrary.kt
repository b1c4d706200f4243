/*
 * Five library sort orders with params codes 0 to 4, each tied to a string resource label. The
 * companion gives separate default picks, and default() is the one SortFilter uses as its
 * constructor default.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R

enum class SortLibrary(val params: Int?) {
  FROM_UPDATE(0), FROM_ADD_LIB(1), FROM_DOWNLOAD(2), FROM_READ(3), FROM_CHAR(4);

  fun text(context: Context): String {
    return when (this) {
      SortLibrary.FROM_UPDATE -> context.getString(R.string.from_update)
      SortLibrary.FROM_ADD_LIB -> context.getString(R.string.from_add_to_lib)
      SortLibrary.FROM_DOWNLOAD -> context.getString(R.string.download)
      SortLibrary.FROM_READ -> context.getString(R.string.from_read)
      SortLibrary.FROM_CHAR -> context.getString(R.string.from_charactor)
    }
  }

  companion object {
    /**
     * Each named default returns a different constant: params 0, 1, 2 and 3 in that order.
     * FROM_CHAR, with params 4, is never a default.
     */
    fun default() = FROM_UPDATE
    fun defaultFavorite() = FROM_ADD_LIB
    fun defaultOffline() = FROM_DOWNLOAD
    fun defaultHistory() = FROM_READ
  }
}
