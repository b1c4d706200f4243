/*
 * Forwards each action from the schedule chapter bottom sheet to the reader activity, its current
 * fragment's view model, or its sliding page layout.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment

internal class ComicReaderActivityScheduleChapterListener(
  private val activity: ComicReaderActivity,
  private val fragment: Fragment
) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {
  override fun onAdjust() {
    activity.adjustFeature(true)
  }

  override fun onDonate() {
    activity.showDialogGiveStar()
  }

  /**
   * The cast throws ClassCastException unless the fragment passed in is a ComicReaderFragment; the
   * comment target is the activity's current chapterId.
   */
  override fun onComment() {
    (fragment as ComicReaderFragment).mViewModel.navigateToComment(activity.chapterId)
  }

  override fun onPrevious() {
    activity.binding.slidingPageLayout.previousCollapsedPage()
  }

  override fun onNext() {
    activity.binding.slidingPageLayout.nextCollapsedPage()
  }
}
