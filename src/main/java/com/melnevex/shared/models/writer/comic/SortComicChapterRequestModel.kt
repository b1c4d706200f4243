/*
 * Carries the request data for reordering the chapters of a story.
 */
package com.melnevex.shared.models.writer.comic

data class SortComicChapterRequestModel(
	val melnevexId: String,
	val storyId: String,
	val listChapterId: List<String>
)
