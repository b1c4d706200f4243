/*
 * Dialog around a CalendarView that lets the user pick a day from a minimum date (tomorrow by
 * default) up to eleven months from now. The init block shows either the given time or tomorrow
 * and copies it into the three selection fields. The change listener keeps those fields current,
 * and OK passes them to OnSelect before dismissing.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.CalendarView
import android.widget.TextView
import com.melnevex.tunwalai.android.databinding.DialogCustomDatePickerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import java.time.OffsetDateTime

class CustomDatePickerDialog constructor(
    context: Context, listener: OnSelect, time: OffsetDateTime?,
    minDate: OffsetDateTime = OffsetDateTime.now().plusDays(1)
) :
    Dialog(context, R.style.option_dailog_ebook) {


    private val binding: DialogCustomDatePickerBinding by lazy {
        DialogCustomDatePickerBinding.inflate(layoutInflater)
    }

    /**
     * Each lazy value is fixed at first access, so "tomorrow" and the eleven-month limit are
     * measured from that moment, not from when the user opens the calendar.
     */
    private val defaultCalendar by lazy {
        OffsetDateTime.now().plusDays(1)
    }
    private val maxDateCalendar by lazy {
        OffsetDateTime.now().plusMonths(11)
    }

    private val calendarView: CalendarView by lazy {
        binding.calendar
    }
    private val btnOk: TextView by lazy {
        binding.btnOk
    }

    /**
     * Selection state uses CalendarView's 0-based month (January = 0); init always overwrites
     * these starting zeros.
     */
    var yearSelect: Int? = 0
    var monthSelect: Int? = 0
    var dayOfMonth: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    interface OnSelect {
        fun onSelectDate(year: Int, month: Int, dayOfMonth: Int)
    }

    init {
        window?.setBackgroundDrawableResource(com.melnevex.shared.models.R.color.colorTransparent);
        // The content view is set first, so the binding's views exist before the calendar is
        // configured below.
        setContentView(binding.root)

        if (time != null) {
            calendarView.date = time.toInstant().toEpochMilli()
            yearSelect = time.year
            // OffsetDateTime months run from 1 to 12, so a March time (3) is stored as 2, matching
            // what the change listener reports.
            monthSelect = time.monthValue - 1
            dayOfMonth = time.dayOfMonth
        } else {
            yearSelect = defaultCalendar.year
            monthSelect = defaultCalendar.monthValue - 1
            dayOfMonth = defaultCalendar.dayOfMonth
            calendarView.date = defaultCalendar.toInstant().toEpochMilli()
        }

        calendarView.minDate =
            minDate.toInstant().toEpochMilli()
        // maxDate is applied through post, so it takes effect on a later UI-thread pass instead of
        // during construction, unlike minDate above.
        calendarView.post {
            calendarView.maxDate =
                maxDateCalendar.toInstant().toEpochMilli()
        }
        calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
            yearSelect = year
            monthSelect = month
            this.dayOfMonth = dayOfMonth
        }
        btnOk.setOnClickListener {
            // The null fallbacks never apply, because the fields only ever receive non-null
            // values; the month is still 0-based here.
            listener.onSelectDate(yearSelect ?: 0, monthSelect ?: 0, dayOfMonth ?: 0)
            dismiss()
        }
    }
}
