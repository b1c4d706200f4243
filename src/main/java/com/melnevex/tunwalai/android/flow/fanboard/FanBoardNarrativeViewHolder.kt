/*
 * ViewHolder for the date separator bubbles in the fan-board chat list. The companion inflates the
 * bubble layout with equal top and bottom padding, and the secondary constructor lets an adapter
 * build a holder straight from the parent. bind sets the font and fills the text with today,
 * yesterday or a Thai-locale formatted date, chosen by getFormattedPeriod.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.dev.ezy.R
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale

class FanBoardNarrativeViewHolder : RecyclerView.ViewHolder {

    companion object {
        /**
         * Inflates without attaching to the parent and adds the padding_margin_8 dimension above
         * and below, with no horizontal padding. The dimension is converted to whole pixels by
         * truncation.
         */
        private fun createNarrativeView(parent: ViewGroup): View {
            val view = parent.inflate(R.layout.bubble_narrative_chat)
            val params = view.layoutParams
            view.setPadding(
                0,
                view.context.resources.getDimension(R.dimen.padding_margin_8).toInt(),
                0,
                view.context.resources.getDimension(R.dimen.padding_margin_8).toInt(),
            )
            view.layoutParams = params
            return view
        }
    }

    constructor(itemView: View) : super(itemView)

    constructor(parent: ViewGroup) : this(createNarrativeView(parent))

    fun bind(date: LocalDate) {
        val textView = itemView.findViewById<TextView>(R.id.textView_bubbleNarrative)
        // The typeface is rebuilt on every bind, so the custom font is applied even when this is a
        // reused view.
        textView!!.typeface = Typeface.create(
            ResourcesCompat.getFont(itemView.context, com.melnevex.shared.models.R.font.dbx_hell),
            Typeface.NORMAL
        )
        textView!!.text = getFormattedPeriod(date)
    }

    /**
     * Period.between(date, today) is positive for past dates. Today gives 0 months and 0 days.
     * Yesterday gives 0 months and 1 day. A date two days back gives 2 days and uses the formatted
     * branch. Because toTotalMonths folds in years, a date exactly one month or one year back
     * gives 1 or 12 months with 0 days, so it is not shown as today. Future dates give negative
     * values and are also formatted. The pattern shows a Thai weekday abbreviation, but the year
     * stays in the ISO calendar of LocalDate.
     */
    fun getFormattedPeriod(date: LocalDate): String {
        val period = Period.between(
            date,
            LocalDate.now()
        )
        return when {
            period.toTotalMonths() == 0L && period.days == 0 -> itemView.context.getString(R.string.text_today)
            period.toTotalMonths() == 0L && period.days == 1 -> itemView.context.getString(R.string.text_yesterday)
            else -> date.format(
                DateTimeFormatter.ofPattern(
                    "E dd-MM-yyyy",
                    Locale.forLanguageTag("th")
                )
            )
        }
    }

}
