/*
 * Shows a bottom sheet that sums up a chapter before it is published: cover, story and chapter
 * titles, price, early-access period and publish time, with cancel and confirm buttons.
 * newInstance stores a schedule settings model in the arguments, and the properties below read
 * their values from it. initInstance, run from setupView, fills the views from those properties.
 * The host registers the publish action with setOnButtonConfirmClicked. Confirm runs that action
 * and dismisses, while cancel only dismisses.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.BottomSheetConfirmPublishBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

import java.time.OffsetDateTime
import java.time.ZoneOffset

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import utils.Utils

class ConfirmPublishBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            model: SchedulePostSettingModel?
        ): ConfirmPublishBottomSheetDialogFragment {
            val args = Bundle()
            // chapterInfo reads the model back under this same key. A null model is allowed, and
            // then every shown field falls back to "-", zero or false.
            args.putParcelable("key_chapter_info", model)
            val fragment = ConfirmPublishBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetConfirmPublishBinding::bind)
    private var mCallback: (() -> Unit)? = null

    /**
     * The model is read from the arguments once and then cached. The safe cast gives null when the
     * arguments are missing or do not hold this model.
     */
    private val chapterInfo by lazy {
        arguments?.getParcelable<SchedulePostSettingModel?>("key_chapter_info") as? SchedulePostSettingModel?
    }

    private val storyTitle by lazy {
        chapterInfo?.storyTitle
    }

    private val storyImageUrl by lazy {
        chapterInfo?.storyImageUrl ?: ""
    }

    /**
     * Unlike the lazy title and image URL, these getters read the cached model again each time
     * they are used.
     */
    private val coinCost
        get() = chapterInfo?.coinCost

    private val isCoinOnly
        get() = chapterInfo?.isCoinOnly

    private val earlyAccessPeriod
        get() = chapterInfo?.earlyAccessPeriod

    private val earlyAccessEndDateUtc
        get() = chapterInfo?.earlyAccessEndDateUtc

    private val schedulePostDate
        get() = chapterInfo?.chapterSchedulePostModel?.schedulePublishDate

    private val isPremier
        get() = chapterInfo?.chapterSchedulePostModel?.isPremier

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_confirm_publish

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {
        // Nothing
    }

    override fun bindListener() {
        // Nothing
    }

    override fun setupView() {
        initInstance()
    }

    private fun initInstance() {
        // Loads the cover with 8dp rounded corners, and a missing URL becomes an empty string.
        // optionalTransform skips the corner transform for resource types it cannot handle instead
        // of failing.
        Glide.with(this)
            .load(storyImageUrl)
            .apply(
                RequestOptions().optionalTransform(
                    RoundedCornersTransformation(
                        Utils.dpToPx(8f).toInt(),
                        0
                    )
                )
            )
            .into(binding.imageViewCover)
        binding.textViewStoryTitle.text = storyTitle ?: "-"
        binding.textViewChapterTitle.text = chapterInfo?.chapterTitle ?: "-"
        // A missing price is shown as zero coins, and a missing flag is shown as not coin-only.
        binding.confirmPriceView.coinCost = coinCost ?: 0
        binding.confirmPriceView.isCoinOnly = isCoinOnly ?: false
        binding.confirmPriceView.minKey = 
            AppSetting.instant.getMinimumKey(
                requireContext(),
                DisplayContent.ContentType.NOVEL
            )
        
        // If the early-access end date parses and is still in the future in UTC, the text shows
        // "until" that date. Otherwise it shows the period in days, and a missing period counts as
        // 0. When getDateTime returns null, the day count is shown.
        binding.textViewEarlyAccessTime.text =
            if (DateTimeUtils.getDateTime(earlyAccessEndDateUtc)
                    ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
            ) {
                getString(
                    R.string.text_schedule_until_date,
                    DateTimeUtils.getDisplayedDateTime(earlyAccessEndDateUtc)
                )
            } else {
                getString(
                    R.string.text_formatted_day,
                    earlyAccessPeriod ?: 0
                )
            }
        // Early access shows only for a chapter that is not coin-only (a null flag counts as not
        // coin-only) and has a nonzero cost. It also needs either a nonzero period with no end
        // date yet, or an end date still in the future. For example, cost 5, not coin-only, period
        // 3 and no end date shows it. The same chapter with an end date already past hides it.
        binding.groupEarlyAccess.isVisible =
            isCoinOnly != true && (coinCost ?: 0) != 0 && ((!earlyAccessPeriod.isNullOrZero() && earlyAccessEndDateUtc.isNullOrEmpty()) || DateTimeUtils.getDateTime(
                earlyAccessEndDateUtc
            )?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true)
        // With no scheduled date, the chapter goes out at once and the "now" text is shown.
        // Otherwise the formatted scheduled date is shown.
        binding.textViewChapterPublishStatus.text =
            if (schedulePostDate.isNullOrEmpty()) {
                getString(R.string.text_now)
            } else {
                // Only an explicit false adds the disabled premiere icon, and a null value adds
                // none. The icon is set on the view as a side effect before the date string is
                // returned as the text.
                if (isPremier == false) {
                    val icon =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_premiere_disable_black
                        )
                    icon?.let {
                        // setCompoundDrawables draws the icon within the bounds set here, a 16dp
                        // square. Without setBounds the icon would have empty bounds and would not
                        // appear.
                        val size = Utils.dpToPx(16f).toInt()
                        it.mutate()
                        it.setBounds(0, 0, size, size)
                    }
                    binding.textViewChapterPublishStatus.setCompoundDrawables(
                        icon,
                        null,
                        null,
                        null
                    )
                }
                DateTimeUtils.getDisplayedDateTime(schedulePostDate)
            }
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonConfirm.setOnClickListener {
            mCallback?.invoke()
            dismiss()
        }
    }

    fun setOnButtonConfirmClicked(
        callback: () -> Unit
    ) {
        this.mCallback = callback
    }
}
