/*
 * Mutable holder that Gson fills from the snake_case JSON keys named in SerializedName; keys
 * absent from the JSON keep their defaults, so numbers read 0 and most text fields read null.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

class GroupInfo {

    @SerializedName("group_id")
    var groupId: Int = 0

    @SerializedName("group_subject")
    var groupSubject: String? = null

    @SerializedName("group_detail")
    var groupDetail: String? = null

    /**
     * Unlike the other text fields, this one starts as an empty string, so it stays non-null
     * unless the JSON sends an explicit null.
     */
    @SerializedName("group_short_description")
    var groupShortDescription: String? = ""

    @SerializedName("group_tags")
    var groupTags: String? = null

    @SerializedName("group_image")
    var groupImage: String? = null

    @SerializedName("group_status")
    var groupStatus: Int = 0

    @SerializedName("group_num_story")
    var groupNumStory: Int = 0

    @SerializedName("group_num_chapter")
    var groupNumChapter: Int = 0

    @SerializedName("group_sort")
    var groupSort: Int = 0
}
