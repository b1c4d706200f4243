/*
 * Schedule-chapter listener for the novel reader: adjust, donate and paging go to ReaderActivity
 * and its sliding layout, but comment navigation uses the given fragment's view model.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment

 class ScheduleChapterNovelListener(private val activity: ReaderActivity, val fragment: Fragment) :
    ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {
    override fun onAdjust() {
        activity.adjustFeature(true)
    }

    override fun onDonate() {
        activity.showDialogGiveStar()
    }

    /**
     * The fragment is cast on every call, so anything other than a NovelReaderFragment throws
     * ClassCastException here.
     */
    override fun onComment() {
        (fragment as NovelReaderFragment).mViewModel.navigateToComment(activity.chapterId)
    }

    override fun onPrevious() {
        activity.binding.slidingPageLayout.previousCollapsedPage()
    }

    override fun onNext() {
        activity.binding.slidingPageLayout.nextCollapsedPage()
    }

 }
