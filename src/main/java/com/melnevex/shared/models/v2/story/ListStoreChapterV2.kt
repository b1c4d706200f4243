/*
 * Wraps a list of StoryChapterV2 entries, which defaults to an empty list.
 */
package com.melnevex.shared.models.v2.story

class ListStoreChapterV2 {

    val items: List<StoryChapterV2> = listOf()

}
