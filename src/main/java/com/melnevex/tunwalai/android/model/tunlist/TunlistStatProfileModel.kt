/*
 * Bundles ten profile-wide integer counters with five TunlistItemStat breakdowns (view, download,
 * favorite, like, comment) and moves the whole tree through one Android Parcel. writeToParcel
 * emits the ten ints first, then lets each nested stat append its own six ints, for 40 ints in
 * all; createFromParcel reads them back in the same sequence. Equality and hashing cover every
 * field and defer to TunlistItemStat for the nested ones, so two models match only when all 40
 * numbers match.
 */
package com.melnevex.tunwalai.android.model.tunlist

import android.os.Parcel
import android.os.Parcelable

class TunlistStatProfileModel(
    val id: Int,
    val storyViewCount: Int,
    val profileCommentCount: Int,
    val tunlistCommentCount: Int,
    val storyCommentCount: Int,
    val tunlistLikeCount: Int,
    val storyLikeCount: Int,
    val downloadEbookCount: Int,
    val tunlistFavoriteCount: Int,
    val storyFavoriteCount: Int,
    val view: TunlistItemStat,
    val download: TunlistItemStat,
    val favorite: TunlistItemStat,
    val like: TunlistItemStat,
    val comment: TunlistItemStat,
) : Parcelable {

    /**
     * Compares by value; the nested stats go through TunlistItemStat.equals, so separate but
     * identical breakdowns still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TunlistStatProfileModel) return false

        if (id != other.id) return false
        if (storyViewCount != other.storyViewCount) return false
        if (profileCommentCount != other.profileCommentCount) return false
        if (tunlistCommentCount != other.tunlistCommentCount) return false
        if (storyCommentCount != other.storyCommentCount) return false
        if (tunlistLikeCount != other.tunlistLikeCount) return false
        if (storyLikeCount != other.storyLikeCount) return false
        if (downloadEbookCount != other.downloadEbookCount) return false
        if (tunlistFavoriteCount != other.tunlistFavoriteCount) return false
        if (storyFavoriteCount != other.storyFavoriteCount) return false
        if (view != other.view) return false
        if (download != other.download) return false
        if (favorite != other.favorite) return false
        if (like != other.like) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * Chains all fifteen fields with multiplier 31, using TunlistItemStat.hashCode for the nested
     * five, so models equal under equals always share a hash; the sum wraps on overflow rather
     * than failing.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + storyViewCount
        result = 31 * result + profileCommentCount
        result = 31 * result + tunlistCommentCount
        result = 31 * result + storyCommentCount
        result = 31 * result + tunlistLikeCount
        result = 31 * result + storyLikeCount
        result = 31 * result + downloadEbookCount
        result = 31 * result + tunlistFavoriteCount
        result = 31 * result + storyFavoriteCount
        result = 31 * result + view.hashCode()
        result = 31 * result + download.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + like.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "TunlistStatProfileModel(id=$id, storyViewCount=$storyViewCount, profileCommentCount=$profileCommentCount, tunlistCommentCount=$tunlistCommentCount, storyCommentCount=$storyCommentCount, tunlistLikeCount=$tunlistLikeCount, storyLikeCount=$storyLikeCount, downloadEbookCount=$downloadEbookCount, tunlistFavoriteCount=$tunlistFavoriteCount, storyFavoriteCount=$storyFavoriteCount, view=$view, download=$download, favorite=$favorite, like=$like, comment=$comment)"
    }

    /**
     * Each write position here is paired with a read position in createFromParcel; inserting,
     * removing or reordering a field on only one side shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(storyViewCount)
        parcel.writeInt(profileCommentCount)
        parcel.writeInt(tunlistCommentCount)
        parcel.writeInt(storyCommentCount)
        parcel.writeInt(tunlistLikeCount)
        parcel.writeInt(storyLikeCount)
        parcel.writeInt(downloadEbookCount)
        parcel.writeInt(tunlistFavoriteCount)
        parcel.writeInt(storyFavoriteCount)
        // Nested stats are written inline via their own writeToParcel, adding six ints each with
        // no type tag, so the reader must know their positions; the non-null types ensure all five
        // are present.
        view.writeToParcel(parcel, flags)
        download.writeToParcel(parcel, flags)
        favorite.writeToParcel(parcel, flags)
        like.writeToParcel(parcel, flags)
        comment.writeToParcel(parcel, flags)
    }

    /**
     * 0 flags no file descriptors in the parcel, which holds only ints.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<TunlistStatProfileModel> {
                // Reads the ten counters, then calls TunlistItemStat.CREATOR directly five times,
                // each consuming six ints, in the order view, download, favorite, like, comment
                // that the constructor expects; for example the 11th to 16th ints become view.
                override fun createFromParcel(parcel: Parcel): TunlistStatProfileModel {
                    return TunlistStatProfileModel(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        TunlistItemStat.CREATOR.createFromParcel(parcel),
                        TunlistItemStat.CREATOR.createFromParcel(parcel),
                        TunlistItemStat.CREATOR.createFromParcel(parcel),
                        TunlistItemStat.CREATOR.createFromParcel(parcel),
                        TunlistItemStat.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<TunlistStatProfileModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
