/*
 * Serializable holder of a non-null ChapterInfo list, each entry also Serializable.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

class ChapterListInfo(
    val chapters: List<ChapterInfo>
) : Serializable
