/*
 * Supplies the reader's sliding page layout with one ComicReaderFragment per chapter in the
 * activity's chapter list, and names which scrollable view the layout should attach to.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.view.SlidingPageLayout

internal class ComicReaderSlidingPageAdapter(
  private val activity: ComicReaderActivity,
  manager: FragmentManager
) : SlidingPageLayout.SlidingPageAdapter(manager) {

  override fun getItem(position: Int, isRefresh: Boolean): Fragment {
    return ComicReaderFragment.newInstance(position, isRefresh)
  }

  /**
   * Read from the activity's list on each access, so the count follows later changes to
   * mChapterModelArrayList.
   */
  override val itemCount: Int
    get() = activity.mChapterModelArrayList.size

  override fun getItemViewType(position: Int): Int {
    return DisplayContent.ContentType.COMIC.ordinal
  }

  /**
   * The argument is matched against content type ordinals: COMIC gives the comic pager in
   * horizontal mode, CHAT the chat list, any other value the horizontal scroll view; any other
   * orientation value, null included, gives the nested scroll view.
   */
  override fun getSlidingViewId(position: Int): Int {
    return if (position == DisplayContent.ContentType.COMIC.ordinal) {
      if (activity.mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) R.id.view_pager_comic else R.id.nested_scroll_view
    } else if (position == DisplayContent.ContentType.CHAT.ordinal) {
      R.id.recycler_view_chat
    } else {
      if (activity.mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) R.id.horizontal_scroll_view else R.id.nested_scroll_view
    }
  }
}
