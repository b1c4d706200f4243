/*
 * Builds a three-page pager for the shelf with favourites, downloads and reading history at
 * positions 0, 1 and 2. getCount and getPageTitle read titleMap, and getItem maps the same
 * positions to fragments, so adding a page means changing both.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.tunwalai.android.fragment.NavFavoriteStoryFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryChapterFragment
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment

class MyShelfPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Lookups are by key rather than by declaration order. Listing key 2 first still gives the
     * titles in page order 0, 1, 2, and the map size of 3 becomes the page count.
     */
    private val titleMap: Map<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
                Pair(2, "ประวัติการอ่าน"),
                Pair(0, "นิยายโปรด"),
                Pair(1, "ดาวน์โหลด")
        )
    }

    /**
     * Each page fragment receives the same argument "n". Positions above 2 throw.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> NavFavoriteStoryFragment.newInstance("n")
        1 -> MyShelfOfflineFragment.newInstance("n")
        2 -> NavMyHistoryChapterFragment.newInstance("n")
        else -> throw IllegalStateException("Invalid fragment for position $position")
    }

    override fun getCount(): Int = titleMap.size

    override fun getPageTitle(position: Int): CharSequence? = titleMap[position]

    companion object {}
}
