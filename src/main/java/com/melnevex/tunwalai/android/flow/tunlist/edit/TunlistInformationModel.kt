/*
 * Holds one tunlist's details as parsed by Gson, with each field bound to a JSON key through
 * SerializedName and its initial value kept when the key is absent. Screens read seven of the
 * values through explicit getters, while the owner, count and update-time fields stay private and
 * are used only in equality, hashing and the string form. equals and hashCode cover the same
 * thirteen fields, so two instances parsed from identical JSON compare equal and hash alike.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import com.google.gson.annotations.SerializedName

class TunlistInformationModel {

    @SerializedName("id")
    internal var id: Int = 0

    @SerializedName("title")
    internal var title: String = ""

    @SerializedName("description")
    internal var description: String? = null

    @SerializedName("ownerId")
    private var ownerId: Int = 0

    @SerializedName("ownerName")
    private var ownerName: String = ""

    @SerializedName("storyCount")
    private var storyCount: Int = 0

    @SerializedName("libraryCount")
    private var libraryCount: Int = 0

    @SerializedName("likeCount")
    private var likeCount: Int = 0

    @SerializedName("defaultImageUrl")
    internal var defaultImageUrl: String? = null

    /**
     * The JSON key is imageUrls although the field is named images, and a missing key leaves it
     * null rather than empty.
     */
    @SerializedName("imageUrls")
    internal var images: MutableList<String>? = null

    @SerializedName("visibility")
    internal var visibility: Int = 0

    @SerializedName("isAllowedComment")
    internal var isAllowedComment: Boolean = false

    @SerializedName("updatedAt")
    private var updatedAt: String = ""

    fun getId(): Int {
        return id
    }

    fun getTitle(): String {
        return title
    }

    fun getDescription(): String? {
        return description
    }

    fun getDefaultImageUrl(): String? {
        return defaultImageUrl
    }

    fun getImages(): MutableList<String>? {
        return images
    }

    fun getVisibility(): Int {
        return visibility
    }

    fun isAllowedComment(): Boolean {
        return isAllowedComment
    }

    /**
     * Compares all thirteen fields, private ones included; images uses List equality, which
     * matches element by element in order, and two null lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TunlistInformationModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (ownerId != other.ownerId) return false
        if (ownerName != other.ownerName) return false
        if (storyCount != other.storyCount) return false
        if (libraryCount != other.libraryCount) return false
        if (likeCount != other.likeCount) return false
        if (defaultImageUrl != other.defaultImageUrl) return false
        if (images != other.images) return false
        if (visibility != other.visibility) return false
        if (isAllowedComment != other.isAllowedComment) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Mixes every field that equals compares, multiplying by 31 before each addition, with a null
     * field adding 0 and the boolean adding 1 or 0. For id 1 and an empty title the first two
     * steps give 31 * 1 + 0 = 31. Int overflow wraps silently, which only changes the hash value.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + ownerId
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + storyCount
        result = 31 * result + libraryCount
        result = 31 * result + likeCount
        result = 31 * result + (defaultImageUrl?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + visibility
        result = 31 * result + (if (isAllowedComment) 1 else 0)
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "TunlistInformationModel(id=$id, title=$title, description=$description, ownerId=$ownerId, ownerName=$ownerName, storyCount=$storyCount, libraryCount=$libraryCount, likeCount=$likeCount, defaultImageUrl=$defaultImageUrl, images=$images, visibility=$visibility, isAllowedComment=$isAllowedComment, updatedAt=$updatedAt)"
    }


}
