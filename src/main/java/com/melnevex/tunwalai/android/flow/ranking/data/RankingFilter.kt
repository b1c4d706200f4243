/*
 * Holds the three optional ranking filters, trims them to what a novel, e-book or comic ranking
 * type allows, renders them as a coloured summary line, and writes them to and reads them from a
 * Parcel. A null field means the filter does not apply and is left out of the summary. In the
 * parcel a null field is stored as a bare 0 flag. The no-arg constructor fills every field with
 * its enum default, while the type-specific constructors copy from an existing filter.
 */
package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicRankingType
import com.melnevex.tunwalai.android.flow.ranking.ebook.EBookRankingType
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType

data class RankingFilter(
    // all, endCompleted, endNotCompleted
    val endStatus: EndStatusFilter? = null,

    // 24 hrs, 7 days, 30 days, all time
    val periodStatus: PeriodFilter? = null,

    // all, support, free
    val supportStatus: SupportStatusFilter? = null,
) : Parcelable {

    /**
     * Gives ALL, WEEKLY and ALL, the defaults of the three enums.
     */
    constructor() : this(
        EndStatusFilter.default(),
        PeriodFilter.default(),
        SupportStatusFilter.default()
    )

    /**
     * Each field is kept from filter only when the novel type's matching flag is true, and is
     * nulled otherwise.
     */
    internal constructor(
        type: NovelRankingType,
        filter: RankingFilter
    ) : this(
        endStatus = if (type.endStatusFilterEnabled) filter.endStatus else null,
        periodStatus = if (type.periodFilterEnabled) filter.periodStatus else null,
        supportStatus = if (type.supportStatusFilterEnabled) filter.supportStatus else null
    )

    /**
     * E-book rankings never carry end or support status; only period survives, and only when its
     * flag is true.
     */
    internal constructor(
        type: EBookRankingType,
        filter: RankingFilter
    ) : this(
        endStatus = null,
        periodStatus = if (type.periodFilterStatusEnabled) filter.periodStatus else null,
        supportStatus = null
    )

    /**
     * Comic rankings never carry end status, while period and support each depend on their own
     * flag.
     */
    internal constructor(
        type: ComicRankingType,
        filter: RankingFilter
    ) : this(
        endStatus = null,
        periodStatus = if (type.periodFilterEnabled) filter.periodStatus else null,
        supportStatus = if (type.supportStatusFilterEnabled) filter.supportStatus else null
    )

    /**
     * For each non-null filter, in the order end, period, support, appends a title in the
     * day/night black text colour followed by its value in brown. With all three set, the text
     * reads: two spaces, end title, end value, two spaces, period title, period value, two spaces,
     * support title, support value.
     */
    fun summary(context: Context): SpannableStringBuilder {
        val titleColor = ContextCompat.getColor(context, R.color.colorTextBlackDayNight)
        val filterColor = ContextCompat.getColor(context, R.color.colorTextBrown)
        val summary = SpannableStringBuilder()

        endStatus?.apply {
            summary.append("  ")
            var start = summary.length
            summary.append(
                context.getString(
                    com.melnevex.tunwalai.android.dev.ezy.R.string.end_status_title
                )
            )
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a span joins it, but text
            // appended after its end does not. Each later append therefore stays uncoloured until
            // its own span is set.
            summary.setSpan(
                ForegroundColorSpan(titleColor),
                start,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            start = summary.length
            summary.append(
                "${
                    this.text(
                        context
                    )
                } "
            )
            summary.setSpan(
                ForegroundColorSpan(filterColor),
                start,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        periodStatus?.apply {
            summary.append(" ")
            var start = summary.length
            summary.append(context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.period_title))
            summary.setSpan(
                ForegroundColorSpan(titleColor),
                start,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            start = summary.length
            summary.append("${this.text()}  ")
            summary.setSpan(
                ForegroundColorSpan(filterColor),
                start,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        supportStatus?.apply {
            val start = summary.length
            summary.append(context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.support_status_title))
            summary.setSpan(
                ForegroundColorSpan(titleColor),
                start,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val filterStart = summary.length
            summary.append(this.text(context))
            summary.setSpan(
                ForegroundColorSpan(filterColor),
                filterStart,
                summary.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return summary
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a flag, either 1 followed by the constant name or just 0 for null,
     * in the order end, period, support. createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        endStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        periodStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        supportStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingFilter> =
            object : Parcelable.Creator<RankingFilter> {
                // Named arguments are evaluated in the order written, so the three reads consume
                // the parcel in the same order writeToParcel wrote it.
                override fun createFromParcel(parcel: Parcel): RankingFilter =
                    RankingFilter(
                        endStatus = parcel.run {
                            if (this.readInt() == 0) {
                                null
                            } else {
                                // valueOf throws IllegalArgumentException if the stored name
                                // matches no constant, for example after a constant is renamed.
                                EndStatusFilter.valueOf(readString()!!)
                            }
                        },
                        periodStatus = parcel.run {
                            if (this.readInt() == 0) {
                                null
                            } else {
                                PeriodFilter.valueOf(readString()!!)
                            }
                        },
                        supportStatus = parcel.run {
                            if (this.readInt() == 0) {
                                null
                            } else {
                                SupportStatusFilter.valueOf(readString()!!)
                            }
                        },
                    )

                override fun newArray(size: Int): Array<RankingFilter?> = arrayOfNulls(size)
            }
    }

}
