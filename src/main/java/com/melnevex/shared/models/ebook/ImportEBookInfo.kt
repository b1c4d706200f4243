/*
 * Serializable import request: a group's chapters, all or selected ids, plus title, description,
 * optional Base64 cover, warnings and tags.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

data class ImportEBookInfo(
    val groupId: Int,
    val title: String,
    val description: String,
    val includePreludeChapter: Boolean,
    val isAllChapters: Boolean,
    val selectedChapterIds: MutableList<Long>,
    val coverImageBase64String: String?,
    val warningWords: List<String>,
    val searchTags: List<String>
) : Serializable
