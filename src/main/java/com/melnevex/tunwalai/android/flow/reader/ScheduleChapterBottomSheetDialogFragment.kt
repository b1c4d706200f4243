/*
 * A bottom sheet for a chapter that is not yet published. It loads the chapter's scheduled publish
 * time through ScheduleChapterViewModel, shows that time with a live countdown, and passes taps on
 * the chapter bottom bar to a ScheduleChapterListener. setupView wires the click handlers and
 * observers, then asks for the schedule time. When a success result carries a new publish time,
 * CountdownRunnable starts on the fragment's Handler, and onTick redraws the countdown through
 * setDisplayDuration. The time-up callback, the action button and the retry path look for a
 * SchedulePostInterface on the activity first, then the target fragment, then the parent fragment.
 * onDestroyView clears the handler and stops the countdown.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.LayoutSetPublishTimeChapterViewBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleChapterBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Shared with the host activity; supplies the current chapter, story detail, comment count and
     * orientation.
     */
    private val readerViewModel: NovelReaderViewModel by activityViewModels()

    private val chapterCommentViewModel: StoryChapterCommentViewModel by viewModels()

    /**
     * Provided through Koin; exposes scheduleChapterResult and chapterIdLiveData, which setupView
     * observes.
     */
    private val scheduleChapterViewModel by viewModel<ScheduleChapterViewModel>()

    /**
     * One runnable is reused for every result and stopped in onDestroyView.
     */
    private val countDownRunnable by lazy { CountdownRunnable() }

    /**
     * Read from the arguments set by newInstance; null when the fragment was created without them.
     */
    private val mChapterId: String? by lazy { arguments?.getString(KEY_CHAPTER_ID) }

    private lateinit var binding: LayoutSetPublishTimeChapterViewBinding
    internal var listener: ScheduleChapterListener? = null

    /**
     * Set to null in onDestroyView; the success observer returns before starting the countdown
     * when it is null.
     */
    private var handler: Handler? = Handler()

    /**
     * Holds the last publish time received, so a repeated identical result does not restart the
     * countdown.
     */
    private var mSchedulePublishDate: String = ""

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The sheet cannot be dragged and its peek height is the full screen height, so it opens at
     * full size instead of half collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bt = dialog as BottomSheetDialog
        bt.behavior.apply {
            isDraggable = false
            setPeekHeight(
                    requireActivity().resources.displayMetrics.heightPixels.toFloat().toInt(), true)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit; every view access in this class assumes this assignment has already
        // run.
        binding = LayoutSetPublishTimeChapterViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int = R.layout.layout_set_publish_time_chapter_view

    override fun bindListener() {}

    override fun initialize() {

    }

    override fun setupView() {
        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            listener?.onAdjust()
        }

        binding.layoutChapterBottomBar.clDonate.setOnClickListener {
            listener?.onDonate()
        }

        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            listener?.onComment()
        }

        // Previous and Next dismiss the sheet before notifying the listener. Adjust, Donate and
        // Comment leave it open.
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            dismiss()
            listener?.onPrevious()
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            dismiss()
            listener?.onNext()
        }

        // The !! throws if the LiveData holds null.
        readerViewModel.currentChapter.observe(viewLifecycleOwner, Observer {
            binding.textViewChapterName.text = it!!.name
        })
        // The navigation buttons are recomputed each time the story detail changes.
        readerViewModel.storyDetailModel.observe(viewLifecycleOwner) { storyDetailModel ->
            checkDisableControl(storyDetailModel!!)
        }

        scheduleChapterViewModel.scheduleChapterResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Success -> {
                    // A repeated publish time skips the countdown restart, but the button is still
                    // rebound below.
                    if (mSchedulePublishDate != result.data) {
                        binding.textViewScheduleDateTime.text = getString(
                            R.string.text_schedule_chapter_publish_time,
                            DateTimeUtils.getDisplayedDate(result.data),
                            DateTimeUtils.getDisplayedTime(result.data)
                        )
                        // Duration and until compare instants, so the offset of the parsed time
                        // does not affect the result.
                        val dtNow = OffsetDateTime.now(ZoneOffset.UTC)
                        // If the date cannot be parsed, the observer returns. The date text is
                        // already set, but mSchedulePublishDate and the button are not updated.
                        val parsedDate = DateTimeUtils.getDateTime(result.data) ?: return@Observer
                        // The target is 15 seconds after the publish time. For example, with a
                        // publish time of 12:00:00 and now at 11:58:00, millis is 135000 and the
                        // display reads 00 : 02 : 15.
                        val targetDate = parsedDate.plusSeconds(15)
                        val millis = dtNow.until(targetDate, ChronoUnit.MILLIS)
                        val duration = Duration.between(dtNow, targetDate)
                        // Draws the starting value at once instead of waiting for the first tick.
                        setDisplayDuration(duration)
                        // Must be set before start, because the runnable counts down from this
                        // value.
                        countDownRunnable.millisUntilFinished = millis
                        countDownRunnable.start(
                            handler ?: return@Observer,
                            object : CountdownRunnable.OnActionListener {
                                // Notifies the first host found; if none implements the interface,
                                // nothing happens.
                                override fun onFinish() {
                                    ((activity as? SchedulePostInterface)
                                        ?: (targetFragment as? SchedulePostInterface)
                                        ?: parentFragment as? SchedulePostInterface)?.onCountdownTimeUp()
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    val currDuration = Duration.ofMillis(millisUntilFinished)
                                    setDisplayDuration(currDuration)
                                }
                            })
                    }
                    // Stored after the comparison, so the next identical result is treated as a
                    // duplicate.
                    mSchedulePublishDate = result.data
                    // On success, the button dismisses the sheet and reports the click. Its label
                    // comes from buttonActionObserver.
                    binding.buttonAction.setOnClickListener {
                        dismiss()
                        ((activity as? SchedulePostInterface) ?: (targetFragment as? SchedulePostInterface)
                        ?: parentFragment as? SchedulePostInterface)?.onScheduleButtonClick()
                    }
                }
                is Result.Loading -> {

                }
                is Result.Error -> {
                    // On error, the date slot shows the error text and the countdown time is
                    // hidden.
                    binding.textViewCountdownDate.visible()
                    binding.textViewCountdownTime.gone()
                    binding.textViewCountdownDate.setText(R.string.text_error)
                    // Detached so a later chapter id emission cannot replace the "try again"
                    // label. This fragment never attaches it again for this view.
                    scheduleChapterViewModel.chapterIdLiveData.removeObserver(buttonActionObserver)
                    binding.buttonAction.setText(R.string.text_try_again)
                    binding.buttonAction.setOnClickListener {
                        dismiss()
                        ((activity as? SchedulePostInterface) ?: (targetFragment as? SchedulePostInterface)
                            ?: parentFragment as? SchedulePostInterface)?.onScheduleRetryClick()
                    }
                }

            }
        })
        scheduleChapterViewModel.chapterIdLiveData.observe(viewLifecycleOwner, buttonActionObserver)
        setupCommentView()
        setupUiWithOrientation()
        // Runs once the view lifecycle is at least CREATED; the result arrives through the
        // scheduleChapterResult observer registered above.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            scheduleChapterViewModel.getScheduleTime(mChapterId)
        }
    }

    private fun setupUiWithOrientation() {
        // Read once, not observed. A horizontal mode gets left and right arrows; any other value,
        // including null, gets up and down arrows.
        if (readerViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            Glide.with(this)
                    .load(R.drawable.ic_arrow_right)
                    .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this)
                    .load(R.drawable.ic_arrow_left)
                    .into(binding.layoutChapterBottomBar.imageViewPrevious)
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_arrow_down_black)
                    .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this)
                    .load(R.drawable.ic_arrow_up)
                    .into(binding.layoutChapterBottomBar.imageViewPrevious)
        }
    }

    private fun setupCommentView() {
        // The badge is hidden when the count is zero or below; otherwise it shows the count
        // formatted by Util.getCommarFormat.
        readerViewModel.commentsCount.observe(viewLifecycleOwner, Observer {
            binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility =
                    if (it > 0) View.VISIBLE else View.GONE
            binding.layoutChapterBottomBar.textViewFooterCommentCount.text =
                    Util.getCommarFormat(it)
        })
    }


    /**
     * The current chapter is compared with the first chapter before the last one. In a one-chapter
     * story, the first branch wins, so Previous is disabled and Next stays enabled.
     */
    private fun checkDisableControl(it: StoryDetailModel) {
        // When either value is missing, the method returns and the buttons keep their previous
        // colors and clickability.
        val currentChapterId = readerViewModel.currentChapterId.value ?: return
        val items = it.listChaptersModel?.items ?: return
        when {
            // First chapter: Previous is tinted gray and made unclickable after setupView gave it
            // a listener, so taps on it no longer fire; Next gets normal colors.
            currentChapterId == items.first().id -> {
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorDrawableTintGray
                        )
                )
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorDrawableTintGray
                        )
                )
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.clPrevious.isClickable = false
                binding.layoutChapterBottomBar.clNext.isClickable = true
            }
            // Last chapter: the reverse of the first-chapter case.
            currentChapterId == items.last().id -> {
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorDrawableTintGray
                        )
                )
                binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorDrawableTintGray
                        )
                )
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )

                binding.layoutChapterBottomBar.clNext.isClickable = false
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
            }
            else -> {
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorGray900
                        )
                )
                // Middle chapter: both directions get normal colors and are clickable.
                binding.layoutChapterBottomBar.clNext.isClickable = true
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
            }
        }
    }

    /**
     * Does the same as assigning the internal listener field directly.
     */
    fun setListener(listener: ScheduleChapterListener?) {
        this.listener = listener
    }

    /**
     * For 2 days, 3 h, 4 min and 5 s, the date text shows 2 days, those days are removed, and the
     * time text reads "03 : 04 : 05".
     */
    private fun setDisplayDuration(varDuration: Duration) {
        var duration = varDuration
        // The days line shows only for a full day or more; shorter or negative durations hide it.
        binding.textViewCountdownDate.visibility =
                if (duration.toDays() > 0) View.VISIBLE else View.GONE
        if (duration.toDays() > 0) {
            val remainingDays = duration.toDays()
            binding.textViewCountdownDate.text = getString(
                R.string.text_remainning_days, remainingDays
            )
            duration = duration.minusDays(remainingDays)
        }

        // Whole seconds only; milliseconds are dropped.
        val totalSecond = duration.seconds
        // Math.max clamps negative parts, so after the target has passed, for example at -30 s,
        // every field is 0 and the text reads "00 : 00 : 00".
        val hours = Math.max(totalSecond / (60 * 60), 0)
        val minutes = Math.max((totalSecond % (60 * 60)) / (60), 0)
        val seconds = Math.max(totalSecond % 60, 0)
        binding.textViewCountdownTime.text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }

    // The last chapter (or an unknown one) leads back to the story, any other to the next chapter
    private val buttonActionObserver = Observer<String> {
        // The result is -1 when the id is not in the list, and null when the story detail or its
        // list is missing.
        val currentIndex =
                readerViewModel.storyDetailModel.value?.listChaptersModel?.items?.indexOfFirst { item ->
                    item.id == it
                }
        // With 5 chapters, index 4 matches size - 1 and gets "back to story", while index 2 gets
        // "read next chapter". When the list is missing, null matches neither branch and the label
        // is "read next chapter".
        binding.buttonAction.setText(
            when (currentIndex) {
                -1 -> R.string.text_schedule_chapter_back_to_story
                ((readerViewModel.storyDetailModel.value?.listChaptersModel?.items?.size
                        ?: 0) - 1) -> R.string.text_schedule_chapter_back_to_story
                else -> R.string.text_schedule_chapter_read_next_chapter
            }
        )
    }

    /**
     * Runs only when the dialog is cancelled, for example by back or an outside tap; dismiss()
     * from the buttons does not reach this method. It notifies the first OnPurchaseListener host
     * found.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ((activity as? UnlockChapterDialogFragment.OnPurchaseListener)
                ?: (targetFragment as? UnlockChapterDialogFragment.OnPurchaseListener)
                ?: parentFragment as? UnlockChapterDialogFragment.OnPurchaseListener)
                ?.cancel()
    }

    /**
     * Stopping the countdown keeps ticks from writing to the views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler = null
        countDownRunnable.stop()
    }

    /**
     * Implemented by the host to handle the five bottom-bar actions; all calls go through the
     * nullable listener field.
     */
    interface ScheduleChapterListener {
        fun onPrevious()
        fun onNext()
        fun onDonate()
        fun onComment()
        fun onAdjust()
    }

    companion object {
        private const val KEY_CHAPTER_ID = "key_chapter_id"

        /**
         * The chapter id goes into the fragment arguments, which the FragmentManager restores when
         * the fragment is recreated, so mChapterId can still be read.
         */
        fun newInstance(chapterId: String?): ScheduleChapterBottomSheetDialogFragment {
            val bundle = Bundle()
            bundle.putString(KEY_CHAPTER_ID, chapterId)
            val fragment =
                ScheduleChapterBottomSheetDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
