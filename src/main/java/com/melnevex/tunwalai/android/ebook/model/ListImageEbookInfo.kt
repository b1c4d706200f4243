/*
 * Groups image entries in a list, which is empty when none are given.
 */
package com.melnevex.tunwalai.android.ebook.model

class ListImageEbookInfo(
    val items: List<ImageEbookInfo> = emptyList()
)
