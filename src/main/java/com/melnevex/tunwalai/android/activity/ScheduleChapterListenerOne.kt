/*
 * Routes schedule-chapter bottom-sheet actions back to ReaderActivity: adjust calls
 * adjustFeature(true), donate opens the give-star dialog, comment navigates through the activity
 * view model with its chapterId, and previous or next move the sliding layout between collapsed
 * pages.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment

class ScheduleChapterListenerOne(private val activity: ReaderActivity) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener{
    override fun onAdjust() {
        activity.adjustFeature(true)
    }

    override fun onDonate() {
        activity.showDialogGiveStar()
    }

    override fun onComment() {
        activity.mViewModel.navigateToComment(activity.chapterId)
    }

    override fun onPrevious() {
        activity.binding.slidingPageLayout.previousCollapsedPage()
    }

    override fun onNext() {
        activity.binding.slidingPageLayout.nextCollapsedPage()
    }
}
