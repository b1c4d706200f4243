/*
 * Backs a ViewPager2 of comic page fragments plus one last-page fragment. submitList stores the
 * chapter models and inserts an empty padding entry, at the end for LR and at the front otherwise.
 * createFragment turns that slot into the last-page fragment and every other slot into a page
 * showing one image.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.tunwalai.android.fragment.ComicHorizontalFragment
import com.melnevex.tunwalai.android.fragment.ComicLastPageFragment
import com.melnevex.tunwalai.android.view.SlidingPageLayout

class ComicPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val direction: SlidingPageLayout.HORIZONTAL_ORIENTATION
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * After submitList this holds the images plus one padding entry, so its size is one more than
     * the image count.
     */
    var items = mutableListOf<ComicContent>()

    private var chapterData: ChapterDetailModel? = null
    private var mCurrentChapterModel: ChapterModel? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // With 3 images in LR, positions 0 to 2 show images and position 3 shows the last page.
        if (direction == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
            return if (position == items.size - 1) ComicLastPageFragment.newInstance(
                mCurrentChapterModel,
                chapterData
            )
            else ComicHorizontalFragment.newInstance(items[position])
        }
        // In any other direction position 0 holds the last-page fragment. The padding entry that
        // submitList puts at the front keeps the first image from being replaced.
        return if (position == 0) ComicLastPageFragment.newInstance(
            mCurrentChapterModel,
            chapterData
        )
        else ComicHorizontalFragment.newInstance(items[position])
    }

    fun submitList(
        res: List<ComicContent>,
        chapterData: ChapterDetailModel?,
        mCurrentChapterModel: ChapterModel?
    ) {
        // The chapter models are stored before notifying, so fragments created afterwards receive
        // them.
        this.chapterData = chapterData
        this.mCurrentChapterModel = mCurrentChapterModel
        items.clear()
        items = res.toMutableList()
        if (direction == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)
            items.add(ComicContent("", 0, 0))
        else
            items.add(0, ComicContent("", 0, 0))
        notifyDataSetChanged()
    }
}
