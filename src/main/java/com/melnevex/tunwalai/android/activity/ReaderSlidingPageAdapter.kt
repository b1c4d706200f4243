/*
 * Feeds the activity's chapter list to SlidingPageLayout, creating one reader fragment per
 * chapter. getItem picks ChatReaderFragment for CHAT chapters and, for any other type,
 * NovelTapReaderFragment or NovelReaderFragment according to the stored novel mode.
 * getSlidingViewId names the scrolling view the layout should use, based on a content type and the
 * view model's orientation. The item count and types are read live from mChapterModelArrayList, so
 * they change as soon as that list does.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout

import model.NovelMode

class ReaderSlidingPageAdapter(private val activity: ReaderActivity , fm : FragmentManager) : SlidingPageLayout.SlidingPageAdapter(fm) {

    override fun getSlidingViewId(position: Int): Int {
        var viewId = R.id.nested_scroll_view
        // position is matched against ContentType ordinals: CHAT always maps to
        // recycler_view_chat, while COMIC and every other value switch between a horizontal view
        // and nested_scroll_view depending on orientation.
        when(position){
            ContentType.COMIC.ordinal ->{ viewId = if (activity.mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) R.id.view_pager_comic else R.id.nested_scroll_view }
            ContentType.CHAT.ordinal ->{
                viewId = R.id.recycler_view_chat
            }
            else ->{
                viewId = if (activity.mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) R.id.horizontal_scroll_view else R.id.nested_scroll_view
            }
        }
        return viewId
    }

    override fun getItem(position: Int, isPreload: Boolean): Fragment {
        return when(getItemViewType(position)){
            ContentType.CHAT.ordinal ->{
               ChatReaderFragment.newInstance(position, isPreload)
            }
            else ->{
                // Novel mode is read on every call; with no Melnevex id the lookup uses an empty id.
                if (UserPref.getNovelMode(activity, UserStorage.getMelnevexId() ?: "") == NovelMode.NOVEL_TAP) {
                    NovelTapReaderFragment.newInstance(position, isPreload)
                } else {
                    NovelReaderFragment.newInstance(position, isPreload)
                }
            }
        }
    }

    override val itemCount: Int
       get() = activity.mChapterModelArrayList.size

    override fun getItemViewType(position: Int): Int {
        // Throws IndexOutOfBoundsException when position is outside the list; the ordinal returned
        // here drives getItem's fragment choice.
        return activity.mChapterModelArrayList[position].contentType.ordinal
    }
}
