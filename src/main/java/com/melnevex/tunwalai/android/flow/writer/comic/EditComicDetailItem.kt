/*
 * Defines the rows of a story's edit-detail list as one sealed family. Each row carries an
 * ITEM_TYPE that a list adapter can switch on, and each subclass replaces the default type. Every
 * row implements Parcelable by hand: writeToParcel writes fields in a fixed order, and the
 * matching CREATOR.createFromParcel must read them back in exactly that order, always ending with
 * viewType as its enum name. Booleans travel as 1 or 0, and several nullable values travel as an
 * int presence flag followed by the value. Chapter rows share their fields through ChapterInfo,
 * whose copyInfo lets callers change any field without knowing whether the row is a draft or an
 * online chapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE

/**
 * Because the class is sealed, a when over row types can cover every subclass listed here without
 * an else branch.
 */
sealed class EditComicDetailItem : Parcelable {
    /**
     * Default row type; every concrete subclass here overrides it as a constructor parameter, and
     * that value is parceled so a restored row keeps the same type.
     */
    open val viewType : ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_ONLINE
    
    /**
     * Top row of the story with display text, keywords and flags; exclusiveType is nullable but
     * defaults to NoneExclusive rather than null.
     */
    data class Header(
        val storyId : String,
        val imageUrl : String,
        val title : String,
        val writerName : String,
        val categoryName : String,
        val lastUpdateDate: String,
        val keywords : List<String>,
        val isComic : Boolean,
        val exclusiveType : ExclusiveType? = ExclusiveType.NoneExclusive,
        val isEnd : Boolean = false,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_HEAD
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Header> {
            /**
             * Reads fields in the order writeToParcel writes them. The !! calls throw if a
             * required string or the keyword list comes back null, and ITEM_TYPE.valueOf throws if
             * the stored name matches no constant.
             */
            override fun createFromParcel(parcel: Parcel): Header = Header(
                storyId = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                title = parcel.readString()!!,
                writerName = parcel.readString()!!,
                categoryName = parcel.readString()!!,
                lastUpdateDate = parcel.readString()!!,
                keywords = parcel.createStringArrayList()!!,
                isComic = parcel.readInt() != 0,
                exclusiveType = if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
                isEnd = parcel.readInt() != 0,
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )

            /**
             * Required by Parcelable.Creator to build typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because none of the fields is a file descriptor; the other rows follow the
         * same rule.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order is the contract createFromParcel reads by: six strings, the keyword list,
         * isComic, the exclusiveType flag and name, isEnd, then viewType.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(storyId)
            writeString(imageUrl)
            writeString(title)
            writeString(writerName)
            writeString(categoryName)
            writeString(lastUpdateDate)
            // Paired with createStringArrayList on the read side; the list is written with its
            // size first, so an empty list comes back as an empty list.
            writeStringList(keywords)
            writeInt(if (isComic) 1 else 0)
            
            // Presence flag, then name. NoneExclusive is written as 1 followed by "NoneExclusive",
            // while null is written as a lone 0, and the reader checks the flag before reading any
            // string.
            exclusiveType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            
            writeInt(if (isEnd) 1 else 0)
            // Written last so that it lines up with createFromParcel, which also reads viewType
            // last.
            writeString(viewType.name)
        }
    }
    
    data class Pinto(
        val storyId : String,
        val pintoNodeList: List<PintoNodeEbookDetail>,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_PINTO
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Pinto> {
            /**
             * Reads the count written by writeToParcel and then that many parcelables with this
             * class's loader. A count of 0 gives an empty list, and each element is cast, so a
             * null entry would throw.
             */
            override fun createFromParcel(parcel: Parcel): Pinto = Pinto(
                storyId = parcel.readString()!!,
                pintoNodeList = (0 until parcel.readInt()).map { parcel.readParcelable<PintoNodeEbookDetail>(Pinto::class.java.classLoader) as PintoNodeEbookDetail },
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            
            override fun newArray(size: Int): Array<Pinto?>  = arrayOfNulls(size)
        }
        
        override fun describeContents(): Int {
            return 0
        }
    
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(storyId)
            // The size goes first so the reader knows how many writeParcelable entries follow.
            writeInt(pintoNodeList.size)
            pintoNodeList.forEach { writeParcelable(it, flags) }
            writeString(viewType.name)
        }
    }
    
    data class Status(
        val status: Int,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_STATUS
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status = Status(
                status = parcel.readInt(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            
            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }
        
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(status)
            writeString(viewType.name)
        }
    }

    data class EndStatus(
        val isEnd: Boolean,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_END_STATUS
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<EndStatus> {
            override fun createFromParcel(parcel: Parcel): EndStatus = EndStatus(
                isEnd = parcel.readInt() != 0,
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<EndStatus?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(if (isEnd) 1 else 0)
            writeString(viewType.name)
        }
    }
    
    data class Promote(
        val latestPromoteDateTime: String?,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_PROMOTE
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Promote> {
            override fun createFromParcel(parcel: Parcel): Promote = Promote(
                latestPromoteDateTime = parcel.readString(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            
            override fun newArray(size: Int): Array<Promote?> = arrayOfNulls(size)
        }
    
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // latestPromoteDateTime may be null; writeString and readString carry null directly,
            // so, unlike the other strings here, it is read without !!.
            writeString(latestPromoteDateTime)
            writeString(viewType.name)
        }
    }
    
    data class Discount(
        val storyId : String,
        val discountPercent: Int,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_DISCOUNT
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel): Discount = Discount(
                storyId = parcel.readString()!!,
                discountPercent = parcel.readInt(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
        }
        
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(storyId)
            // discountPercent is written as a plain int, with no range check on either side.
            writeInt(discountPercent)
            writeString(viewType.name)
        }
    }
    
    data class Synopsis(
        val synopsis: String,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_SYNOPSIS
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Synopsis> {
            override fun createFromParcel(parcel: Parcel): Synopsis = Synopsis(
                synopsis = parcel.readString()!!,
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            
            override fun newArray(size: Int): Array<Synopsis?> = arrayOfNulls(size)
        }
        
        override fun describeContents(): Int {
            return 0
        }
    
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(synopsis)
            writeString(viewType.name)
        }
    }
    
    data class Introduction(
        val segments: List<GodSegmentInfo>?,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_INTRODUCTION
    ) : EditComicDetailItem() {
        companion object CREATOR : Parcelable.Creator<Introduction> {
            /**
             * Mirrors writeToParcel. A 0 flag means the list was null and no size follows.
             * Otherwise the size is read and List(size) reads each element in order with
             * readSerializable. For example, flag 1 and size 2 are followed by two segments.
             */
            override fun createFromParcel(parcel: Parcel): Introduction {
                val segments = parcel.run {
                    val isNotNull = readInt() != 0
                    if (isNotNull) {
                        val segmentSize = readInt()
                        List<GodSegmentInfo>(segmentSize) { parcel.readSerializable() as GodSegmentInfo }
                    } else {
                        null
                    }
                }
                return Introduction(
                    segments = segments,
                    viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
                )
            }
            override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // Null and empty stay distinct: null writes only 0, while an empty list writes 1 and
            // then a size of 0.
            if (segments != null) {
                writeInt(1)
                writeInt(segments.size)
                segments.forEach {
                    // Segments are written one per entry with Java serialization and are read back
                    // with a cast to GodSegmentInfo.
                    writeSerializable(it)
                }
            } else {
                writeInt(0)
            }
            writeString(viewType.name)
        }
    }

    data class ContentWarning(
        val warningWords: List<String>,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_CONTENT_WARNING
    ) : EditComicDetailItem() {

        companion object CREATOR : Parcelable.Creator<ContentWarning> {
            override fun createFromParcel(parcel: Parcel): ContentWarning = ContentWarning(
                warningWords = parcel.createStringArrayList()!!,
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<ContentWarning?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeStringList(warningWords)
            writeString(viewType.name)
        }
    }

    data class ChapterHeaderDraft(
        val chapterCount : Int,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER
    ) : EditComicDetailItem() {

        companion object CREATOR : Parcelable.Creator<ChapterHeaderDraft> {
            override fun createFromParcel(parcel: Parcel): ChapterHeaderDraft = ChapterHeaderDraft(
                chapterCount = parcel.readInt(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )
            
            override fun newArray(size: Int): Array<ChapterHeaderDraft?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(chapterCount)
            writeString(viewType.name)
        }
    }

    /**
     * isReverse travels as 1 or 0, and any nonzero int is read back as true.
     */
    data class ChapterHeaderOnline(
        val storyId : String,
        val chapterCount : Int,
        val isReverse : Boolean,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER
    ) : EditComicDetailItem() {

        companion object CREATOR : Parcelable.Creator<ChapterHeaderOnline> {
            override fun createFromParcel(parcel: Parcel): ChapterHeaderOnline {
                return ChapterHeaderOnline(
                    storyId = parcel.readString()!!,
                    chapterCount = parcel.readInt(),
                    isReverse = parcel.readInt() != 0,
                    viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
                )
            }
            
            override fun newArray(size: Int): Array<ChapterHeaderOnline?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(storyId)
            writeInt(chapterCount)
            writeInt(if (isReverse) 1 else 0)
            writeString(viewType.name)
        }
    }

    /**
     * Common shape of draft and online chapter rows. Subclasses override these open properties, so
     * reads return the subclass values. Constructor arguments a subclass doesn't pass keep the
     * defaults here; for a draft that means displayIndex null, status PublishStatus.HIDE.value, no
     * schedule and isOnline false.
     */
    sealed class ChapterInfo(
        open val displayIndex: Int? = null,
        open val chapterId: String,
        open val subject: String,
        open val isCoinOnly: Boolean,
        open val coinCost: Int,
        open val updateDate: String?,
        open var seq: Int? = null,
        open val isEnableCoin: Boolean,
        open val status : Int = PublishStatus.HIDE.value,
        open val earlyAccessEndDateUtc: String?,
        open val earlyAccessPeriod: Int,
        open val chapterSchedulePostModel: ChapterSchedulePostModel? = null,
        open val isOnline : Boolean = false,
        open val hasDraft: Boolean = false
    ) : EditComicDetailItem() {

        /**
         * Assigns through the seq property. On ChapterOnline, which overrides seq as a var, the
         * override's field changes; on ChapterDraft, which doesn't override seq, the base field
         * changes.
         */
        fun setSequence(seq: Int) {
            this.seq = seq
        }
    
        /**
         * Each parameter defaults to the current value, so copyInfo(subject = "x") changes only
         * the subject. Each subclass returns a copy of its own concrete type and decides which
         * parameters it can apply.
         */
        abstract fun copyInfo(
            displayIndex: Int? = this.displayIndex,
            chapterId: String = this.chapterId,
            subject: String = this.subject,
            isCoinOnly: Boolean = this.isCoinOnly,
            coinCost: Int = this.coinCost,
            updateDate: String? = this.updateDate,
            seq: Int? = this.seq,
            isEnableCoin: Boolean = this.isEnableCoin,
            status : Int = this.status,
            earlyAccessEndDateUtc: String? = this.earlyAccessEndDateUtc,
            earlyAccessPeriod: Int = this.earlyAccessPeriod,
            chapterSchedulePostModel: ChapterSchedulePostModel? = this.chapterSchedulePostModel,
            isOnline : Boolean = this.isOnline,
            hasDraft: Boolean = this.hasDraft
        ) : ChapterInfo
    }

    /**
     * Always reports hasDraft as true, because it passes hasDraft = true, and isOnline as false,
     * because it leaves that argument at its default.
     */
    data class ChapterDraft(
        override val chapterId: String,
        override val subject: String,
        override val isCoinOnly: Boolean,
        override val coinCost: Int,
        override val updateDate: String?,
        override val isEnableCoin: Boolean,
        override val earlyAccessEndDateUtc: String?,
        override val earlyAccessPeriod: Int,
        override val viewType : ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_DRAFT
    ) : ChapterInfo(
        chapterId = chapterId,
        subject = subject,
        isCoinOnly = isCoinOnly,
        coinCost = coinCost,
        updateDate = updateDate,
        isEnableCoin = isEnableCoin,
        earlyAccessEndDateUtc = earlyAccessEndDateUtc,
        earlyAccessPeriod = earlyAccessPeriod,
        hasDraft = true
    ) {

        override fun copyInfo(
            displayIndex: Int?,
            chapterId: String,
            subject: String,
            isCoinOnly: Boolean,
            coinCost: Int,
            updateDate: String?,
            seq: Int?,
            isEnableCoin: Boolean,
            status: Int,
            earlyAccessEndDateUtc: String?,
            earlyAccessPeriod: Int,
            chapterSchedulePostModel: ChapterSchedulePostModel?,
            isOnline: Boolean,
            hasDraft: Boolean
        ): ChapterInfo {
            // Applies only the eight fields the draft constructor holds. displayIndex, seq,
            // status, chapterSchedulePostModel, isOnline and hasDraft are accepted but not
            // applied, and copy carries viewType over.
            return this.copy(
                chapterId = chapterId,
                subject = subject,
                isCoinOnly = isCoinOnly,
                coinCost = coinCost,
                updateDate = updateDate,
                isEnableCoin = isEnableCoin,
                earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                earlyAccessPeriod = earlyAccessPeriod
            )
        }

        companion object CREATOR : Parcelable.Creator<ChapterDraft> {
            /**
             * Reads the nine values writeToParcel writes; updateDate and earlyAccessEndDateUtc may
             * be null and are read without !!.
             */
            override fun createFromParcel(parcel: Parcel): ChapterDraft = ChapterDraft(
                chapterId = parcel.readString()!!,
                subject = parcel.readString()!!,
                isCoinOnly = parcel.readInt() != 0,
                coinCost = parcel.readInt(),
                updateDate = parcel.readString(),
                isEnableCoin = parcel.readInt() != 0,
                earlyAccessEndDateUtc = parcel.readString(),
                earlyAccessPeriod = parcel.readInt(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<ChapterDraft?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must match CREATOR: chapterId, subject, isCoinOnly, coinCost, updateDate,
         * isEnableCoin, earlyAccessEndDateUtc, earlyAccessPeriod, then viewType.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(chapterId)
            out.writeString(subject)
            out.writeInt(if (isCoinOnly) 1 else 0)
            out.writeInt(coinCost)
            out.writeString(updateDate)
            out.writeInt(if (isEnableCoin) 1 else 0)
            out.writeString(earlyAccessEndDateUtc)
            out.writeInt(earlyAccessPeriod)
            out.writeString(viewType.name)
        }
    }

    /**
     * Passes isOnline = true to ChapterInfo and overrides status, chapterSchedulePostModel and seq
     * as var so they can change in place; displayIndex and updateDate are non-null here.
     */
    data class ChapterOnline(
        override val displayIndex: Int,
        override val chapterId: String,
        override val subject: String,
        override val isCoinOnly: Boolean,
        override val coinCost: Int,
        override val updateDate: String,
        override val isEnableCoin: Boolean,
        override var status : Int,
        override val earlyAccessEndDateUtc: String?,
        override val earlyAccessPeriod: Int,
        override var chapterSchedulePostModel: ChapterSchedulePostModel?,
        override val hasDraft: Boolean = false,
        override var seq: Int? = null,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_ONLINE
    ) : ChapterInfo(
        displayIndex = displayIndex,
        chapterId = chapterId,
        subject = subject,
        isCoinOnly = isCoinOnly,
        coinCost = coinCost,
        updateDate = updateDate,
        seq = seq,
        isEnableCoin = isEnableCoin,
        status = status,
        earlyAccessEndDateUtc = earlyAccessEndDateUtc,
        earlyAccessPeriod = earlyAccessPeriod,
        chapterSchedulePostModel = chapterSchedulePostModel,
        isOnline = true,
        hasDraft = hasDraft
    ) {

        override fun copyInfo(
            displayIndex: Int?,
            chapterId: String,
            subject: String,
            isCoinOnly: Boolean,
            coinCost: Int,
            updateDate: String?,
            seq: Int?,
            isEnableCoin: Boolean,
            status: Int,
            earlyAccessEndDateUtc: String?,
            earlyAccessPeriod: Int,
            chapterSchedulePostModel: ChapterSchedulePostModel?,
            isOnline: Boolean,
            hasDraft: Boolean
        ): ChapterInfo {
            // Null inputs are replaced to fit the non-null constructor slots: a null displayIndex
            // becomes 0 and a null updateDate becomes an empty string. isOnline is not applied,
            // since the constructor always passes true.
            return this.copy(
                displayIndex = displayIndex ?: 0,
                chapterId = chapterId,
                subject = subject,
                isCoinOnly = isCoinOnly,
                coinCost = coinCost,
                updateDate = updateDate ?: "",
                seq = seq,
                isEnableCoin = isEnableCoin,
                status = status,
                earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                earlyAccessPeriod = earlyAccessPeriod,
                chapterSchedulePostModel = chapterSchedulePostModel,
                hasDraft = hasDraft
            )
        }

        companion object CREATOR : Parcelable.Creator<ChapterOnline> {
            /**
             * Reads the fourteen values in writeToParcel's order. seq comes as a flag and, only
             * when the flag is nonzero, a second int: seq 5 is read from 1 then 5, and null from a
             * lone 0.
             */
            override fun createFromParcel(parcel: Parcel): ChapterOnline = ChapterOnline(
                displayIndex = parcel.readInt(),
                chapterId = parcel.readString()!!,
                subject = parcel.readString()!!,
                isCoinOnly = parcel.readInt() != 0,
                coinCost = parcel.readInt(),
                updateDate = parcel.readString()!!,
                isEnableCoin = parcel.readInt() != 0,
                status = parcel.readInt(),
                earlyAccessEndDateUtc = parcel.readString(),
                earlyAccessPeriod = parcel.readInt(),
                chapterSchedulePostModel = parcel.readParcelable(ChapterOnline::class.java.classLoader),
                hasDraft = parcel.readInt() != 0,
                seq = if (parcel.readInt() == 0) null else parcel.readInt(),
                viewType = ITEM_TYPE.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<ChapterOnline?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(displayIndex)
            out.writeString(chapterId)
            out.writeString(subject)
            out.writeInt(if (isCoinOnly) 1 else 0)
            out.writeInt(coinCost)
            out.writeString(updateDate)
            out.writeInt(if (isEnableCoin) 1 else 0)
            out.writeInt(status)
            out.writeString(earlyAccessEndDateUtc)
            out.writeInt(earlyAccessPeriod)
            // writeParcelable accepts null, and readParcelable then returns null, so no separate
            // presence flag is written for the schedule.
            out.writeParcelable(chapterSchedulePostModel, flags)
            out.writeInt(if (hasDraft) 1 else 0)
            // Presence flag for seq: a non-null value writes 1 and then the value, while null
            // writes only 0.
            seq?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
            out.writeString(viewType.name)
        }
    }
}
