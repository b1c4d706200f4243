/*
 * Wraps a list of EbookCategoryInfo entries in one items field.
 */
package com.melnevex.shared.models.ebook

data class EbookCategoryList(
        val items: List<EbookCategoryInfo>
)
