/*
 * Holds one chapter's fields: its ids and text, its coin pricing, its early-access timing, its
 * schedule, its display type and its purchase options. Gson maps three of these fields from other
 * JSON keys. equals, hashCode and toString are written by hand so that priceList is handled by its
 * contents rather than by array reference. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Each nullable non-string field except purchaseOption and priceList is preceded by a
 * 0/1 presence flag.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.tunwalai.android.enums.DisplayContent

@Keep
data class ChapterInfo(
  var chapterId: Long = 0,
  var storyId: Long = 0,
  var subject: String? = null,
  var detail: String? = null,
  var tags: String? = null,
  var sort: Int = 0,
  var isEnableCoin: Boolean = false,
  var isCoinOnly: Boolean = false,
  var coinCost: Int = 0,
  var status: Int? = null,
  var updateDate: String? = null,
  var priceList: IntArray? = null,
  var canSetCoin: Boolean = false,
  var earlyAccessPeriod: Int = 0,
  var defaultEarlyAccessPeriod: Int = 0,
  var earlyAccessSecondLeft: Int = 0,
  var earlyAccessEndDateUtc: String? = "",
  var seq: Int = 0,
  @SerializedName("chapterSchedulePublish")
  var chapterSchedulePostModel: ChapterSchedulePostModel? = null,
  @SerializedName("displayContent")
  var displayContent: DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL,
  @SerializedName("purchaseOptions")
  var purchaseOption: PurchaseOptionsInfo? = null
) : Parcelable {
  /**
   * Returns 0 because the flattened form carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compares every constructor property, as a generated data-class equals would, except that
   * arrays are compared element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChapterInfo) return false

    if (chapterId != other.chapterId) return false
    if (storyId != other.storyId) return false
    if (subject != other.subject) return false
    if (detail != other.detail) return false
    if (tags != other.tags) return false
    if (sort != other.sort) return false
    if (isEnableCoin != other.isEnableCoin) return false
    if (isCoinOnly != other.isCoinOnly) return false
    if (coinCost != other.coinCost) return false
    if (status != other.status) return false
    if (updateDate != other.updateDate) return false
    // contentEquals treats two distinct arrays with the same values as equal, and treats two null
    // arrays as equal, but a null array never equals a non-null one.
    if (!priceList.contentEquals(other.priceList)) return false
    if (canSetCoin != other.canSetCoin) return false
    if (earlyAccessPeriod != other.earlyAccessPeriod) return false
    if (defaultEarlyAccessPeriod != other.defaultEarlyAccessPeriod) return false
    if (earlyAccessSecondLeft != other.earlyAccessSecondLeft) return false
    if (earlyAccessEndDateUtc != other.earlyAccessEndDateUtc) return false
    if (seq != other.seq) return false
    if (chapterSchedulePostModel != other.chapterSchedulePostModel) return false
    if (displayContent != other.displayContent) return false
    if (purchaseOption != other.purchaseOption) return false

    return true
  }

  /**
   * Folds each property into the result by multiplying by 31 and adding, in the same order as
   * equals. Nulls add 0 and booleans add 1 or 0. For example, chapterId=1 and storyId=2 give 1,
   * then 31*1+2=33. Int overflow simply wraps, and objects that are equal under equals get equal
   * hashes.
   */
  override fun hashCode(): Int {
    var result = chapterId.hashCode()
    result = 31 * result + storyId.hashCode()
    result = 31 * result + (subject?.hashCode() ?: 0)
    result = 31 * result + (detail?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    result = 31 * result + sort
    result = 31 * result + (if (isEnableCoin) 1 else 0)
    result = 31 * result + (if (isCoinOnly) 1 else 0)
    result = 31 * result + coinCost
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (updateDate?.hashCode() ?: 0)
    // contentHashCode keeps this consistent with the content-based equality check on priceList.
    result = 31 * result + (priceList?.contentHashCode() ?: 0)
    result = 31 * result + (if (canSetCoin) 1 else 0)
    result = 31 * result + earlyAccessPeriod
    result = 31 * result + defaultEarlyAccessPeriod
    result = 31 * result + earlyAccessSecondLeft
    result = 31 * result + (earlyAccessEndDateUtc?.hashCode() ?: 0)
    result = 31 * result + seq
    result = 31 * result + (chapterSchedulePostModel?.hashCode() ?: 0)
    result = 31 * result + (displayContent?.hashCode() ?: 0)
    result = 31 * result + (purchaseOption?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ChapterInfo(" +
        "chapterId=$chapterId, " +
        "storyId=$storyId, " +
        "subject=$subject, " +
        "detail=$detail, " +
        "tags=$tags, " +
        "sort=$sort, " +
        "isEnableCoin=$isEnableCoin, " +
        "isCoinOnly=$isCoinOnly, " +
        "coinCost=$coinCost, " +
        "status=$status, " +
        "updateDate=$updateDate, " +
        "priceList=${priceList.contentToString()}, " +
        "canSetCoin=$canSetCoin, " +
        "earlyAccessPeriod=$earlyAccessPeriod, " +
        "defaultEarlyAccessPeriod=$defaultEarlyAccessPeriod, " +
        "earlyAccessSecondLeft=$earlyAccessSecondLeft, " +
        "earlyAccessEndDateUtc=$earlyAccessEndDateUtc, " +
        "seq=$seq, " +
        "chapterSchedulePostModel=$chapterSchedulePostModel, " +
        "displayContent=$displayContent, " +
        "purchaseOption=$purchaseOption)"
  }


  /**
   * The write order here defines the parcel layout, and createFromParcel depends on it. Booleans
   * are written as the ints 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(chapterId)
    parcel.writeLong(storyId)
    parcel.writeString(subject)
    parcel.writeString(detail)
    parcel.writeString(tags)
    parcel.writeInt(sort)
    parcel.writeInt(if (isEnableCoin) 1 else 0)
    parcel.writeInt(if (isCoinOnly) 1 else 0)
    parcel.writeInt(coinCost)
    // The 0/1 flag lets the reader restore null, since a bare int cannot represent a missing
    // value.
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(status!!)
    }
    parcel.writeString(updateDate)
    // writeIntArray records the array's length, or a null marker, before its values, and
    // createIntArray restores both the null and the non-null case.
    parcel.writeIntArray(priceList)
    parcel.writeInt(if (canSetCoin) 1 else 0)
    parcel.writeInt(earlyAccessPeriod)
    parcel.writeInt(defaultEarlyAccessPeriod)
    parcel.writeInt(earlyAccessSecondLeft)
    parcel.writeString(earlyAccessEndDateUtc)
    parcel.writeInt(seq)


    // Flag first, then the nested model writes its own fields; the reader rebuilds it through
    // ChapterSchedulePostModel.CREATOR, so that class's write and read must agree.
    if (chapterSchedulePostModel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      chapterSchedulePostModel?.writeToParcel(parcel, flags)
    }

    if (displayContent == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The enum is stored by its constant name. valueOf on the read side throws if that name is
      // not a constant of DisplayContent.ContentType.
      parcel.writeString(displayContent?.name)
    }

    // No flag is used here: writeSerializable handles null itself. The value is cast back to
    // PurchaseOptionsInfo on read.
    parcel.writeSerializable(purchaseOption)
  }

  class Creator : Parcelable.Creator<ChapterInfo> {
    /**
     * Each read feeds the constructor parameter at the same position. A nonzero int becomes true,
     * and for the three flagged fields a 0 flag yields null without reading a value.
     */
    override fun createFromParcel(parcel: Parcel): ChapterInfo {
      return ChapterInfo(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.createIntArray(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ChapterSchedulePostModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DisplayContent.ContentType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as PurchaseOptionsInfo?
      )
    }

    /**
     * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<ChapterInfo?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChapterInfo> = Creator()
  }
}
