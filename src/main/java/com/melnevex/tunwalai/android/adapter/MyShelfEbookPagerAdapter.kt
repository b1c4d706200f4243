/*
 * Builds a two-page pager for the ebook shelf, where position 0 shows MyShelfEbookFragment and
 * position 1 shows MyShelfEbookWishListFragment. The page count and tab titles both come from
 * titleMap, so its keys must match the positions handled in getItem. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.tunwalai.android.fragment.MyShelfEbookFragment
import com.melnevex.tunwalai.android.fragment.MyShelfEbookWishListFragment

class MyShelfEbookPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The map holds one title per page, and its size of 2 is the page count.
     */
    private val titleMap: Map<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
                Pair(0, "คลังอีบุ๊ก"),
                Pair(1, "รายการที่ต้องการ")
        )
    }

    /**
     * Each call creates a new fragment. A position outside 0..1 throws, which getCount keeps from
     * happening.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> MyShelfEbookFragment.newInstance()
        1 -> MyShelfEbookWishListFragment.newInstance()
        else -> throw IllegalStateException("Invalid fragment for position $position")
    }

    override fun getCount(): Int = titleMap.size

    override fun getPageTitle(position: Int): CharSequence? = titleMap[position]

    companion object {}
}
