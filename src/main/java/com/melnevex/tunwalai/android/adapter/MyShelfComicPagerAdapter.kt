/*
 * Supplies the three pages of a shelf pager: getItem builds the fragment for a position, getCount
 * follows titleMap's size, and getPageTitle reads titles by the same position keys.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.fragment.NavFavoriteComicFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryComicFragment

class MyShelfComicPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keys must be exactly 0 up to size minus one, because getCount uses the map size; an extra
     * key with no getItem branch makes getItem throw.
     */
    val titleMap by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
                2 to "ประวัติการอ่าน",
                0 to "นิยายโปรด",
                1 to "ดาวน์โหลด"
        )
    }

    /**
     * Each call builds a new fragment, all passed "c".
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> NavFavoriteComicFragment.newInstance("c")
        1 -> MyShelfComicOfflineFragment.newInstance("c")
        2 -> NavMyHistoryComicFragment.newInstance("c")
        else -> throw IllegalStateException("Invalid fragment for position $position")
    }

    override fun getCount(): Int = titleMap.size
    /**
     * Yields null for any position missing from titleMap.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titleMap[position]
    }

    companion object {}

}
