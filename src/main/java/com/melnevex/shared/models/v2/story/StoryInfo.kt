/*
 * Holds a story's descriptive data as mutable fields with placeholder defaults such as "-" or "",
 * filled by Gson from JSON. It also offers a comma-joined view of its tags.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class StoryInfo {
    var id: Long = 0
    var writerId: Long = 0
    var writerMelnevexNumericId: Long = 0
    var writerName: String = "-"
    var groupId: Int = 0
    var groupName: String = "-"
    var coverImageUrl: String = ""
    var title: String = "-"
    val synopsis: String? = null
    var shareUrl: String = ""
    var tags: List<String>? = emptyList()
    var supportMessage: String = ""
    var updatedAt: String = ""
    var eTag: String = ""
    var isMatureContent: Boolean = false
    var storyType: String = "novel"
    var hasPaidChapter: Boolean = false
    /**
     * Filled from the JSON key warningWords rather than from the property name.
     */
    @SerializedName("warningWords")
    val contentWarning: List<String>? = null
    var comicReaderType: Int = 0
    val exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
    var isEnd: Boolean = false
    var isClosingPurchase: Boolean = false
    /**
     * Joins tags with commas and no spaces, so ["a","b"] gives "a,b". Null or empty tags give "".
     * The guard keeps reduce, which throws on an empty list, from running.
     */
    val tagsString: String
        get() = if (tags?.isNotEmpty() == true) {
            tags?.reduce { acc, s -> "$acc,$s" } ?: ""
        } else ""

}
