/*
 * Turns category infos into list entities, one Content per info in the same order. Empty input
 * gives a single Empty entity only when showEmptyWhenNoItems is set, and otherwise an empty list.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import com.melnevex.shared.models.ebook.EbookCategoryInfo

object EBookCategoryMapper {
    fun map(items: List<EbookCategoryInfo>, showEmptyWhenNoItems: Boolean = false): List<EBookCategoryItemEntity> {
        val result = mutableListOf<EBookCategoryItemEntity>()

        if (items.isEmpty() && showEmptyWhenNoItems) {
            result.add(EBookCategoryItemEntity.Empty())
        } else {
            result.addAll(items.map { EBookCategoryItemEntity.Content(it) })
        }

        return result
    }
}
