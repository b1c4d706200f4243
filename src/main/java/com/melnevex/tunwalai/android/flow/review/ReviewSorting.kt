/*
 * Maps each review sort order to a display string and to the query keys for ebook and novel
 * listings, which differ only for MostLike.
 */
package com.melnevex.tunwalai.android.flow.review

import android.content.Context
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.dev.ezy.R

enum class ReviewSorting(@StringRes val stringRes: Int, val ebookSorting: String, val novelSorting: String) {
    Latest(R.string.text_review_sorting_latest, "new", "new"),
    MostLike(R.string.text_review_sorting_most_like, "most-like", "most-liked");

    companion object {
        /**
         * Uses ordinal order, so position 1 gives MostLike; an out-of-range position throws.
         */
        fun get(position: Int): ReviewSorting = values()[position]
        fun getList(context: Context): List<String> = values().map { sorting -> context.getString(sorting.stringRes) }
    }
}
