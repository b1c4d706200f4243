/*
 * Models one ranked story as Gson fills it from the JSON keys named in @SerializedName, with the
 * field initializers as defaults for absent keys. tDisplayContentType derives comic or novel from
 * isComic and caches the answer in displayContentType, which hashCode and toString read directly.
 * equals compares every field, ending with that derived type, and DIFF_CALLBACK builds on storyId
 * and equals so a RecyclerView list can match and rebind rows.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Only a no-argument constructor exists and the data fields are vals, so values come from the
 * initializers or from Gson writing the fields by reflection.
 */
class RankingInfo {
    @SerializedName("coinCount")
    val coinCount: Int = 0

    @SerializedName("commentCount")
    val commentCount: Int = 0

    @SerializedName("discountAmount")
    val discountAmount = 0.0

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = null

    /**
     * The private fields are read only inside this class: by equals, hashCode, toString,
     * tDisplayContentType and the diff callback.
     */
    @SerializedName("groupId")
    private val groupId = 0

    @SerializedName("groupTitle")
    private val groupTitle: String? = null

    @SerializedName("isChat")
    val isChat: Boolean = false

    @SerializedName("isCoin")
    val isCoin: Boolean = false

    @SerializedName("isComic")
    private val isComic: Boolean = false

    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean = false

    @SerializedName("isKey")
    val isKey: Boolean = false

    @SerializedName("isKeyCountDown")
    val isKeyCountDown: Boolean = false

    @SerializedName("isNovel")
    private val isNovel: Boolean = false

    /**
     * Nullable, unlike the other flags, so a missing key stays null and is neither true nor false;
     * equals treats null as its own value and hashCode counts it as 0.
     */
    @SerializedName("isStoryEnd")
    val isStoryEnd: Boolean? = null

    @SerializedName("itemViewType")
    private val itemViewType: Int = 0

    @SerializedName("linkUrl")
    val linkUrl: String? = null

    @SerializedName("score")
    val score: Int = 0

    @SerializedName("scoreDisplay")
    private val scoreDisplay: String? = null

    @SerializedName("storyId")
    private val storyId: Int = 0

    @SerializedName("storyImageUrl")
    val storyImageUrl: String? = null

    @SerializedName("storyTitle")
    val storyTitle: String? = null

    @SerializedName("totalTap")
    val totalTap: Int = 0

    /**
     * Defaults to a non-null value, so hashCode calls hashCode on it with no null check.
     */
    @SerializedName("updatedAt")
    val updatedAt: String = ""

    @SerializedName("viewCount")
    val viewCount: Int = 0

    @SerializedName("writerId")
    private val writerId: Int = 0

    @SerializedName("writerNickname")
    val writerNickname: String? = null

    /**
     * This stays uninitialized until tDisplayContentType is first read. hashCode and
     * toString read it, so that read must come first or they throw.
     */
    lateinit var displayContentType: DisplayContentType
        /**
         * Only tDisplayContentType assigns it.
         */
        private set

    val tDisplayContentType: DisplayContentType
        get() {
            // true gives Comic and false gives Novel; isNovel is not consulted, so a row with both
            // flags false still counts as Novel.
            val contentType = if (this.isComic) {
                DisplayContentType.Comic
            } else {
                DisplayContentType.Novel
            }
            // Assigned on every read, not only the first; isComic does not change after parsing,
            // so the stored value stays the same.
            this.displayContentType = contentType

            return contentType
        }

    /**
     * Checks field by field and returns false at the first difference, with discountAmount
     * compared through compareTo rather than ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingInfo) return false

        if (itemViewType != other.itemViewType) return false
        if (score != other.score) return false
        if (scoreDisplay != other.scoreDisplay) return false
        if (storyId != other.storyId) return false
        if (storyTitle != other.storyTitle) return false
        if (storyImageUrl != other.storyImageUrl) return false
        if (groupId != other.groupId) return false
        if (groupTitle != other.groupTitle) return false
        if (isStoryEnd != other.isStoryEnd) return false
        if (writerId != other.writerId) return false
        if (writerNickname != other.writerNickname) return false
        if (isGoldMedalWriter != other.isGoldMedalWriter) return false
        if (linkUrl != other.linkUrl) return false
        if (isCoin != other.isCoin) return false
        if (isKey != other.isKey) return false
        if (isKeyCountDown != other.isKeyCountDown) return false
        if (commentCount != other.commentCount) return false
        if (viewCount != other.viewCount) return false
        if (coinCount != other.coinCount) return false
        if (updatedAt != other.updatedAt) return false
        if (discountAmount.compareTo(other.discountAmount) != 0) return false
        if (isChat != other.isChat) return false
        if (isNovel != other.isNovel) return false
        if (isComic != other.isComic) return false
        if (totalTap != other.totalTap) return false
        if (exclusiveType != other.exclusiveType) return false
        // Reached only when every earlier field matched; reading the property on both objects
        // initializes displayContentType on each as a side effect.
        if (tDisplayContentType != other.tDisplayContentType) return false

        return true
    }

    /**
     * Folds the same fields as equals, each step multiplying by 31 and adding the next hash, with
     * booleans as 1 or 0 and nulls as 0; Int overflow wraps. For example itemViewType 2 and score
     * 7 give 31 * 2 + 7 = 69 before scoreDisplay is added.
     */
    override fun hashCode(): Int {
        var result = itemViewType
        result = 31 * result + score
        result = 31 * result + (scoreDisplay?.hashCode() ?: 0)
        result = 31 * result + storyId
        result = 31 * result + (storyTitle?.hashCode() ?: 0)
        result = 31 * result + (storyImageUrl?.hashCode() ?: 0)
        result = 31 * result + groupId
        result = 31 * result + (groupTitle?.hashCode() ?: 0)
        result = 31 * result + (isStoryEnd?.hashCode() ?: 0)
        result = 31 * result + writerId
        result = 31 * result + (writerNickname?.hashCode() ?: 0)
        result = 31 * result + (if (isGoldMedalWriter) 1 else 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isCoin) 1 else 0)
        result = 31 * result + (if (isKey) 1 else 0)
        result = 31 * result + (if (isKeyCountDown) 1 else 0)
        result = 31 * result + commentCount
        result = 31 * result + viewCount
        result = 31 * result + coinCount
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + (if (isChat) 1 else 0)
        result = 31 * result + (if (isNovel) 1 else 0)
        result = 31 * result + (if (isComic) 1 else 0)
        result = 31 * result + totalTap
        result = 31 * result + (exclusiveType?.hashCode() ?: 0)
        result = 31 * result + displayContentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RankingInfo(itemViewType=$itemViewType, score=$score, scoreDisplay=$scoreDisplay, storyId=$storyId, storyTitle=$storyTitle, storyImageUrl=$storyImageUrl, groupId=$groupId, groupTitle=$groupTitle, isStoryEnd=$isStoryEnd, writerId=$writerId, writerNickname=$writerNickname, isGoldMedalWriter=$isGoldMedalWriter, linkUrl=$linkUrl, isCoin=$isCoin, isKey=$isKey, isKeyCountDown=$isKeyCountDown, commentCount=$commentCount, viewCount=$viewCount, coinCount=$coinCount, updatedAt=$updatedAt, discountAmount=$discountAmount, isChat=$isChat, isNovel=$isNovel, isComic=$isComic, totalTap=$totalTap, exclusiveType=$exclusiveType, displayContentType=$displayContentType)"
    }

    companion object {
        const val SECOND_TYPE = 1

        /**
         * Items match by storyId and contents use full equality. A change to any other field, such
         * as viewCount, makes DiffUtil rebind the row in place.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingInfo>() {
            // Rows parsed without a storyId key keep the default 0 and so all count as the same
            // item.
            override fun areItemsTheSame(oldItem: RankingInfo, newItem: RankingInfo): Boolean = (oldItem.storyId == newItem.storyId)

            // Uses equals above, so comparing two equal items also initializes displayContentType
            // on both.
            override fun areContentsTheSame(oldItem: RankingInfo, newItem: RankingInfo): Boolean = (oldItem == newItem)
        }
    }
}
