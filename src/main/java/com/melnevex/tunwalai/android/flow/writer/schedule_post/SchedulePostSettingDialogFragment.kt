/*
 * Runs a full-screen dialog where a writer picks a publish date, a quarter-hour time and a premier
 * switch for a scheduled chapter, then saves or clears that schedule through a listener. setupView
 * reads the parcelable SchedulePostSettingModel from the arguments, configures both pickers and
 * pre-fills them from any existing schedule. The picker listeners and first-open defaults keep
 * selectedDate and selectedTime in device-local time. On OK, that pair is converted to UTC, stored
 * in the model and, after confirmation, sent to onSetSchedule. The clear link sends
 * onCancelSchedule instead. Both calls show a loading dialog, then either dismiss on success or
 * show an error sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogSchedulePostSettingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getTimeInMillis
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import java.text.DecimalFormat
import java.text.Format
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SchedulePostSettingDialogFragment : BaseDialogFragment() {

    /**
     * Implemented by the host. A null Result from either method makes the dialog do nothing
     * further after the loading dialog closes: no dismiss and no error sheet.
     */
    interface OnSchedulePostListener {
        /**
         * set new schedule post date
         * @param [model] input information of schedule
         * @return [Result] either success or error.
         */
        suspend fun onSetSchedule(model: ChapterSchedulePostModel?): Result<Unit>?

        /**
         * Cancel schedule
         * @return [Result] either success or error.
         */
        suspend fun onCancelSchedule(model: ChapterSchedulePostModel?) : Result<Unit>?
    }

    /**
     * onScheduleSuccess is only called when the registered listener extends this class. It runs
     * after a successful set or cancel, 200 ms before the dialog dismisses.
     */
    abstract class SimpleOnSchedulePostListener : OnSchedulePostListener {
        open fun onScheduleSuccess() {
        }
    }

    /**
     * Filled from the arguments in setupView. Its chapterSchedulePostModel is replaced when OK is
     * pressed with a complete date and time.
     */
    private var schedulePostModel: SchedulePostSettingModel? = null

    /**
     * Device-local choices. They stay null until the user opens a picker, moves a picker, or an
     * existing schedule pre-fills them. OK refuses to continue while either is null.
     */
    private var selectedTime: LocalTime? = null
    private var selectedDate: LocalDate? = null

    private val loading: TranslucentLoadingDialog by translucentLoadingDialog()
    private val binding: DialogSchedulePostSettingBinding by DialogFragmentViewBindingDelegate(DialogSchedulePostSettingBinding::bind)

    companion object {
        // The argument key must match the one read back in setupView.
        fun newInstance(model: SchedulePostSettingModel?): SchedulePostSettingDialogFragment {
            val fragment = SchedulePostSettingDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_schedule_setting_info", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adds the hardware acceleration flag to the dialog window before it is returned.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_schedule_post_setting
    }

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {
    }

    override fun bindListener() {

    }

    /**
     * Wires every control. The pickers are configured before the pre-fill step, so the stored time
     * is applied to a picker whose minute column already shows quarter hours.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        schedulePostModel = arguments?.getParcelable("key_schedule_setting_info")
        setupDatePicker()
        setupTimePicker()
        // With an existing schedule, the dialog shows its date and time and reveals the clear
        // link. Without one, it shows prompt texts and leaves the selections null.
        schedulePostModel?.chapterSchedulePostModel?.schedulePublishDate
            ?.let { scheduleTime ->
                val dateTime = DateTimeUtils.getDateTime(scheduleTime)
                // selectedDate and selectedTime are taken from the value after getUtcToZoneDefault
                // converts it. If that gives null, both stay unset.
                dateTime?.getUtcToZoneDefault()?.also {
                    selectedDate = LocalDate.from(it)
                    selectedTime = LocalTime.from(it)
                }

                binding.textViewDate.text = DateTimeUtils.getDisplayedDate(scheduleTime)
                binding.textViewTime.text = DateTimeUtils.getDisplayedTime(scheduleTime)

                binding.textViewCancelSchedulePost.visible()
                // The clear link is underlined over its whole length with a span.
                val str = getString(R.string.text_schedule_post_clear_schedule_post)
                val content = SpannableStringBuilder(str)
                content.setSpan(UnderlineSpan(), 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.textViewCancelSchedulePost.text = content

                dateTime?.let{
                    binding.datePicker.date = it.toInstant().toEpochMilli()
                }

                // set time picker
                val time = selectedTime ?: LocalTime.now()
                // Falls back to the current time when the stored schedule could not be converted.
                val hour = time.hour
                val minute = time.minute / 15
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timePicker.hour = hour
                    binding.timePicker.minute = minute
                } else {
                    binding.timePicker.currentHour = hour
                    binding.timePicker.currentMinute = minute
                }

            } ?: run {

            binding.textViewDate.text = getString(R.string.text_schedule_post_setting_choose_date)
            binding.textViewTime.text = getString(R.string.text_schedule_post_setting_choose_time)

            binding.textViewCancelSchedulePost.gone()
        }
        // Defaults to off when there is no model or no stored schedule.
        binding.switchShowScheduleChapter.isChecked =
            schedulePostModel?.chapterSchedulePostModel?.isPremier ?: false

        // Posted so the calendar is hidden after the current layout pass. The LayoutTransition is
        // installed only afterwards, so that first hide is not animated. With APPEARING and
        // DISAPPEARING disabled, only the shifting of sibling views animates.
        binding.datePicker.post {
            binding.datePicker.gone()

            val layoutTransition = LayoutTransition()
            layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
            binding.rootContent.layoutTransition = layoutTransition
        }

        // Toggles the calendar. Opening it closes the time picker, so at most one picker is shown.
        // On the first open without a selection, it defaults to today.
        binding.layoutDate.setOnClickListener {
            binding.datePicker.setVisibility(if (binding.datePicker.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
            if (binding.datePicker.getVisibility() == View.VISIBLE) {
                if (selectedDate == null) {
                    val date = Instant.now()
                    selectedDate = LocalDate.now()
                    binding.datePicker.date = date.toEpochMilli()
                    binding.textViewDate.text = DateTimeUtils.getDisplayedDate(date.atOffset(ZoneOffset.UTC))
                }
                binding.timePicker.gone()
            }
        }

        // Toggles the time picker and closes the calendar when opening. On the first open, the
        // default is the next quarter hour strictly after now. For example, 10:07 becomes 10:15,
        // 10:30 becomes 10:45 and 10:50 rolls to 11:00.
        binding.layoutTime.setOnClickListener {
            binding.timePicker.setVisibility(if (binding.timePicker.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
            if (binding.timePicker.getVisibility() == View.VISIBLE) {
                if (selectedTime == null) {
                    val time = OffsetDateTime.now().withSecond(0).withNano(0)
                    val currentMinute = time.minute % 15
                    val tempTime = time.minusMinutes(currentMinute.toLong()).plusMinutes(15)
                    selectedTime = tempTime.toLocalTime()

                    // This is paired with the setter's +1. For 10:15 it assigns 0, and the setter
                    // turns that into picker index 1, which displays 15.
                    minute = if (tempTime.minute == 0) 60 - 15 else tempTime.minute - 15
                    val hour = tempTime.hour
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.timePicker.hour = hour
                    } else {
                        binding.timePicker.currentHour = hour
                    }
                    binding.textViewTime.text = DateTimeUtils.getDisplayedTime(tempTime)
                }
                binding.datePicker.gone()
            }
        }

        // Builds a preview copy of the model from the current selection for the tooltip. If either
        // date or time is missing, the copy's schedule is null. If there is no model, the preview
        // is null.
        binding.iconTooltip.setOnClickListener {
            val model = schedulePostModel?.copy(chapterSchedulePostModel = selectedDate?.let { date ->
                selectedTime?.let { time ->
                    val UTC_TARGET_OFFSET = ZoneOffset.UTC
                    ChapterSchedulePostModel(DateTimeUtils.getServerDateTime(
                        LocalDateTime.of(date, time)
                            .atOffset(OffsetDateTime.now().offset)
                            .withOffsetSameInstant(UTC_TARGET_OFFSET)
                    ) ?: "", binding.switchShowScheduleChapter.isChecked
                    )
                }
            })
            SchedulePostTooltipDialog.newInstance(it, model).show(childFragmentManager,
                SchedulePostTooltipDialog::class.java.simpleName)
        }
        binding.textViewCancelSchedulePost.setOnClickListener {
            val clearSchedulePostBottomSheetDialog = ClearSchedulePostBottomSheetDialogFragment.newInstance()
            clearSchedulePostBottomSheetDialog.setOnButtonConfirmClick {
                // Runs in the view's lifecycle scope, so the coroutine is cancelled if the view is
                // destroyed before the listener returns.
                viewLifecycleOwner.lifecycleScope.launch {
                    loading.show()
                    // Passes null rather than the current schedule.
                    val result = mListener?.onCancelSchedule(null)
                    loading.dismiss()
                    result?.also { r ->
                        when (r) {
                            is Result.Success -> {
                                val data = r.data
                                // The short delay comes before the success callback and the
                                // dismiss.
                                delay(200L)
                                if (mListener is SimpleOnSchedulePostListener) {
                                    val simpleOnSchedulePostListener = mListener as SimpleOnSchedulePostListener
                                    simpleOnSchedulePostListener.onScheduleSuccess()
                                }
                                dismiss()
                            }
                            is Result.Error -> {
                                // show error
                                val throwable = r.throwable
                                showErrorDialog(message = throwable.getHttpErrorMessage())
                            }
                            is Result.Loading -> {
                            }
                        }
                    }
                }
            }
            clearSchedulePostBottomSheetDialog.show(childFragmentManager, ClearSchedulePostBottomSheetDialogFragment::class.java.simpleName)
        }
        binding.buttonOk.setOnClickListener {
            // Validation happens before any conversion, so the chained lets below only yield null
            // when the checks above have already returned.
            if(selectedDate == null) {
                showErrorDialog(message = getString(R.string.text_schedule_post_please_select_publish_date))
                return@setOnClickListener
            }
            if(selectedTime == null) {
                showErrorDialog(message = getString(R.string.text_schedule_post_please_select_publish_time))
                return@setOnClickListener
            }
            val confirmDialog = selectedDate?.let { date ->
                selectedTime?.let { time ->
                    val UTC_TARGET_OFFSET = ZoneOffset.UTC
                    // Uses the device's offset at this moment. For example, at +07:00 a choice of
                    // 09:00 becomes 02:00 UTC.
                    val captureTime = LocalDateTime.of(date, time)
                        .atOffset(OffsetDateTime.now().offset)
                        .withOffsetSameInstant(UTC_TARGET_OFFSET)
                    val dialog = ConfirmPublishBottomSheetDialogFragment
                        .newInstance(schedulePostModel)
                    // Written to the shared model before confirmation, and also passed to
                    // onSetSchedule. An empty string is stored if formatting gives null.
                    val chapterSchedulePostModel = ChapterSchedulePostModel(DateTimeUtils.getServerDateTime(captureTime) ?: "", binding.switchShowScheduleChapter.isChecked)
                    schedulePostModel?.chapterSchedulePostModel = chapterSchedulePostModel
                    dialog.setOnButtonConfirmClicked {
                        // Unlike the clear path, the loading dialog is shown here before the
                        // coroutine starts.
                        loading.show()
                        viewLifecycleOwner.lifecycleScope.launch {
                            val result = mListener?.onSetSchedule(chapterSchedulePostModel)

                            loading.dismiss()
                            result?.also { r ->
                                when (r) {
                                    is Result.Success -> {
                                        val data = r.data
                                        delay(200L)
                                        if(mListener is SimpleOnSchedulePostListener) {
                                            val simpleOnSchedulePostListener = mListener as SimpleOnSchedulePostListener
                                            simpleOnSchedulePostListener.onScheduleSuccess()
                                        }
                                        dismiss()
                                    }
                                    is Result.Error -> {
                                        // show error
                                        val throwable = r.throwable
                                        showErrorDialog(message = throwable.getHttpErrorMessage())
                                    }
                                    is Result.Loading -> {
                                    }
                                }
                            }
                        }
                    }
                    dialog
                }
            }

            confirmDialog?.show(childFragmentManager,
                ConfirmPublishBottomSheetDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Any change updates selectedDate and the date label.
     */
    private fun setupDatePicker() {
        binding.datePicker.setOnDateChangeListener { view, yearInput, monthInput, dayInput ->
            selectedDate = LocalDate.of(yearInput, monthInput + 1, dayInput)
            selectedDate?.also {
                binding.textViewDate.text = getDateString(it)
            }

        };
        val currentTime = LocalDateTime.now() // your current time in default zone

        val logMinimumTime = currentTime.getTimeInMillis()

        // Sets the lower bound from the current local time, so days before today cannot be picked.
        binding.datePicker.minDate = logMinimumTime
    }

    /**
     * The picker runs in 24-hour mode. Its fields are blocked from taking focus, so values change
     * only by spinning.
     */
    private fun setupTimePicker() {
        // the minute comes from the quarter-hour picker, not from the listener argument
        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, _ ->
            selectedTime = LocalTime.of(hourOfDay, minute)
            selectedTime?.also {
                // The label is converted to UTC here, and getTimeString converts it back to the
                // device offset. The net display is the local time the user picked.
                binding.textViewTime.text = getTimeString(it.atOffset(OffsetTime.now().offset)
                    .withOffsetSameInstant(ZoneOffset.UTC).toLocalTime())
            }
        }
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Must run after the listener is set. It replaces the minute column's values with
        // quarter-hour labels.
        setMinutePicker()
    }

    private fun getDateString(date: LocalDate): String {
        // Formats as day, abbreviated month and year using the Thai locale.
        return date.format(DateTimeFormatter.ofPattern("dd MMM yyyy",
            Locale("th", "TH")))
    }

    private fun getTimeString(time: LocalTime): String {
        // Appends a fixed suffix after the 24-hour time.
        val formatter = DateTimeFormatter.ofPattern("HH:mm น.")
        return time.atOffset(ZoneOffset.UTC).withOffsetSameInstant(OffsetTime.now().offset).format(formatter)
    }

    /**
     * Holds the platform TimePicker's internal minute spinner once it is found. It stays null if
     * the lookup fails.
     */
    private var minutePicker: NumberPicker? = null

    private fun setMinutePicker() {
        val format: Format = DecimalFormat("00")
        // 60 / 15 gives 4 labels: 00, 15, 30 and 45.
        val minutes = Array<String>(60 / 15) { i -> "" }
        for (i in minutes.indices) {
            minutes[i] = format.format(i * 15)
        }
        // Looks up the spinner by the system id name minute. On a null result, nothing is changed
        // and the minute property falls back to the TimePicker's own minute.
        val mMinutePicker = binding.timePicker.findViewById<NumberPicker>(Resources.getSystem()
            .getIdentifier("minute", "id", "android"))
        if (mMinutePicker != null) {
            minutePicker = mMinutePicker
            minutePicker?.minValue = 0
            minutePicker?.maxValue = minutes.size - 1
            minutePicker?.displayedValues = minutes
        }
    }

    /**
     * The getter turns the spinner index into minutes. For example, index 2 gives 30. The setter
     * writes value / 15 + 1, so 0 gives index 1. Without the spinner, writes are ignored.
     */
    private var minute: Int
        get() = minutePicker?.let {
            it.value * 15
        } ?: run  {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.timePicker.minute
            } else {
                binding.timePicker.currentMinute
            }
        }
        set(value) {
            minutePicker?.value = value / 15 + 1
        }

    /**
     * Shows a bottom sheet in the child fragment manager. The title defaults to null.
     */
    private fun showErrorDialog(title: String? = null, message: String) {
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(title, message)
        errorBottomSheetDialogFragment.show(childFragmentManager,
            ErrorBottomSheetDialogFragment::class.java.simpleName)
    }


    /** Schedule Listener */
    private var mListener: OnSchedulePostListener? = null

    /**
     * Must be called before the user confirms. With no listener, both actions only show and hide
     * the loading dialog.
     */
    fun setSchedulePostListener(listener: OnSchedulePostListener) {
        mListener = listener
    }

}
