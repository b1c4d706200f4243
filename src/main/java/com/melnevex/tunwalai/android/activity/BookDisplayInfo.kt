package com.melnevex.tunwalai.android.activity

/**
 * What the review editor shows of the book being reviewed: its kind, cover and title, and whether
 * an existing review is being edited.
 */
data class BookDisplayInfo(
    val type: BookType,
    val cover: String,
    val title: String,
    val isEdit: Boolean = false
)
