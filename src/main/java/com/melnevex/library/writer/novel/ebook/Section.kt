/*
 * Holds one rendered chapter: its index, its HTML with inlined images, and its metadata.
 */
package com.melnevex.library.writer.novel.ebook

import com.melnevex.library.writer.novel.ebook.model.ChapterInfo

class Section(
    val index: Int,
    val html: String,
    val info: ChapterInfo
)
