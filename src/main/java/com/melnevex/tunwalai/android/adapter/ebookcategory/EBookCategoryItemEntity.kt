/*
 * Wraps rows for EBookCategoryListAdapter: Content carries one EbookCategoryInfo, Empty is a
 * placeholder row, and each subclass fixes its Type.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import com.melnevex.shared.models.ebook.EbookCategoryInfo

sealed class EBookCategoryItemEntity(val type: Type) {
    class Content(val item: EbookCategoryInfo) : EBookCategoryItemEntity(Type.CONTENT)

    class Empty : EBookCategoryItemEntity(Type.EMPTY)

    /**
     * The ordinal is used as the RecyclerView view type and is mapped back through values().
     */
    enum class Type {
        EMPTY,
        CONTENT
    }
}
