/*
 * Shows a full-screen, frameless dialog with a tooltip card placed next to an anchor view, giving
 * a chapter's title and its scheduled publish time. newInstance stores the anchor in a shared weak
 * reference and the chapter model in the arguments, so it must be called before the dialog is
 * shown. initInstance builds the card once the view exists, adds it hidden, then waits for a
 * layout pass so the card's measured height can decide whether it goes below or above the anchor.
 * Tapping anywhere outside the card dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.DialogSchedulePostTooltipBinding
import com.melnevex.tunwalai.android.databinding.TooltipSchedulePostComingSoonBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.chrono.ThaiBuddhistDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import utils.Utils

class SchedulePostTooltipDialog : DialogFragment(R.layout.dialog_schedule_post_tooltip) {
    val binding by DialogFragmentViewBindingDelegate(DialogSchedulePostTooltipBinding::bind)
    /**
     * Read once on first access; if the argument is missing or holds another Parcelable type this
     * stays null, and the title and date below fall back accordingly.
     */
    val chapterInfo: SchedulePostSettingModel? by lazy {
        val model = arguments?.getParcelable<Parcelable>(KEY_CHAPTER_INFO)
        if (model is SchedulePostSettingModel)
            model
        else
            null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the whole screen so the dismissing background covers
        // everything around the tooltip.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("InflateParams")
    fun initInstance() {
        binding.rootView.setOnClickListener { dismiss() }
        val tooltipView = TooltipSchedulePostComingSoonBinding.inflate(layoutInflater, null, false)
        // An empty listener makes the card consume its own taps, so they do not fall through to
        // the background's dismiss listener.
        tooltipView.root.setOnClickListener {}
        tooltipView.textViewChapterName.text = chapterInfo?.chapterTitle
        chapterInfo?.chapterSchedulePostModel?.schedulePublishDate?.let {
            tooltipView.textViewPublishTime.text = DateTimeUtils.getDisplayedDateTime(it)
        } ?: kotlin.run {
            // With no saved schedule, a default is shown: the date five days from today at 15:00,
            // formatted with a Thai locale pattern.
            val schedulePublishDate = LocalDateTime.of(
                LocalDate.from(ThaiBuddhistDate.now().plus(5, ChronoUnit.DAYS)),
                LocalTime.of(15, 0)
            )
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm น.", Locale("th", "TH"))
            tooltipView.textViewPublishTime.text = schedulePublishDate.format(formatter)
        }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = Utils.dpToPx(16.0f).toInt()
            marginEnd = Utils.dpToPx(16.0f).toInt()
        }

        // Kept invisible until its height is known, so it never shows for a frame at the wrong
        // position.
        tooltipView.root.visibility = View.INVISIBLE
        (requireView() as FrameLayout).addView(tooltipView.root, params)
        // Posting runs after the card is laid out, so its height is real; if the anchor has been
        // collected, the card stays invisible.
        tooltipView.root.post {
            mAnchorView?.get()?.let {
                val rect = Rect()
                it.getGlobalVisibleRect(rect)
                // Show the tooltip below the anchor if it fits, otherwise above it
                if (rect.bottom + tooltipView.root.height < binding.rootView.height)
                    // Example: anchor bottom 800, card height 300, root 1000 gives 1100, which
                    // does not fit, so the top margin becomes anchor top minus 300 minus a 30 dp
                    // gap.
                    params.topMargin = rect.bottom
                else
                    params.topMargin = (rect.top - (tooltipView.root.height + Utils.dpToPx(30.0f).toInt()))

                tooltipView.root.layoutParams = params
                tooltipView.root.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val KEY_CHAPTER_INFO = "key_chapter_info"
        /**
         * Shared by every instance of this dialog and overwritten on each newInstance call; the
         * weak reference lets the anchor be collected while the dialog is held.
         */
        var mAnchorView: WeakReference<View>? = null

        fun newInstance(
            anchorView: View,
            model: SchedulePostSettingModel?
        ): DialogFragment {
            val dialog = SchedulePostTooltipDialog()
            mAnchorView = WeakReference(anchorView)
            dialog.arguments = Bundle().apply {
                putParcelable(KEY_CHAPTER_INFO, model)
            }
            return dialog
        }
    }
}
