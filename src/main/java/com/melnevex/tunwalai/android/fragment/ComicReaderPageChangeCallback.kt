/*
 * Reacts to page selection in one chapter's comic pager. It clears the new-adapter flag, then,
 * only for the current chapter, reports image progress, shows the toolbar on the item past the
 * last image, and saves read progress while resumed.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.model.ComicProgressModel
import kotlin.jvm.internal.Ref

class ComicReaderPageChangeCallback(
    private val newAdapter: Ref.BooleanRef,
    private val model: ChapterDetailModel?,
    private val fragment: ComicReaderFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Reset on every selection, before the current-chapter check, so even non-current chapters
        // clear it.
        newAdapter.element = false
        // A slider move turns the neighbouring chapters' pagers too: only the chapter the activity
        // reports as current reports its page, shows the bars and saves.
        if (fragment.mSelectedPosition != fragment.mViewModel.currentPosition.value) return
        // Count of images: positions 0 to lastIndex-1 are images, and lastIndex is the item after
        // them.
        val lastIndex = model?.comicContent?.size ?: 0
        if (position <= lastIndex - 1) {
            fragment.mViewModel.updateComicReadProgress(
                ComicProgressModel(
                    position,
                    lastIndex
                )
            )
        }
        // Landing on the item past the last image brings up the toolbar.
        if (position == lastIndex) {
            (fragment.activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(
                true,
                true
            )
        }

        // whole percent (integer division) expressed as a fraction
        val pagePercentage = if (lastIndex == 0) 0.0 else (position * 100 / lastIndex) / 100.0
        // Scroll marks are cleared; scrollPercent holds the raw page index, and
        // scrollPercentPlusView holds the fraction.
        val readedInfo = fragment.mViewModel.getLatestReadProgress(fragment.keyOfData).apply {
            markScroll = null
            markScrollPlusHeight = null
            maxHeightScroll = null
            scrollPercent = position.toDouble()
            scrollPercentPlusView = pagePercentage
        }
        // Progress is written only while the fragment is resumed.
        if (fragment.isResumed) {
            if (fragment.mSelectedPosition == fragment.mViewModel.currentPosition.value) {
                fragment.mViewModel.updateReadProgress(readedInfo)
            }
        }
    }
}
