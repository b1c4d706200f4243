/*
 * Describes one purchased story as Gson fills it by the named JSON keys; the subject, image URL,
 * writer name, member-deleted flag and exclusive type are readable from outside, while dates,
 * chapter counts and other ids are private.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class PurchasedItemModel {
    @SerializedName("storyId")
    val storyId: Int = 0

    /**
     * Like each lateinit field here, it throws on read if its key was missing or null.
     */
    @SerializedName("storySubject")
    lateinit var storySubject: String
        private set

    /**
     * Maps to a separate key from storyImageUrl; only the latter can be read outside the class.
     */
    @SerializedName("storyImage")
    private lateinit var storyImage: String

    @SerializedName("storyImageUrl")
    lateinit var storyImageUrl: String
        private set

    @SerializedName("writerId")
    private val writerId: Int = 0

    @SerializedName("writerOBId")
    private val writerOBId: Int = 0

    @SerializedName("writerDisplayName")
    lateinit var writerDisplayName: String
        private set

    @SerializedName("purchasedDate")
    private lateinit var purchasedDate: String

    @SerializedName("memberId")
    private val memberId: Int = 0

    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean = false

    @SerializedName("unlockChapter")
    private val unlockChapter: Int = 0

    @SerializedName("totalChapterLock")
    private val totalChapterLock: Int = 0

    @SerializedName("isEnd")
    private val isEnd: Boolean = false

    /**
     * Stays null when the key is absent, since the initializer is then left in place.
     */
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = null

}
