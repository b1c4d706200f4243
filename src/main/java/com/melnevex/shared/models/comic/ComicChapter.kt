/*
 * Holds one chapter's id, content type, story title and content, without Gson annotations.
 */
package com.melnevex.shared.models.comic

data class ComicChapter(
    val id: Int,
    val contentType: String,
    val storyTitle: String,
    val content: String
)
