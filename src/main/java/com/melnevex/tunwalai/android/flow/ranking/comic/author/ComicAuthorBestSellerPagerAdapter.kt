/*
 * Supplies four tabs, one best-seller fragment per period, and takes each tab's title from the
 * same position-to-period mapping. The resume-only-current behaviour means only the visible page's
 * fragment reaches the resumed state.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter

class ComicAuthorBestSellerPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return ComicAuthorBestSellerFragment.newInstance(getPeriod(position))
    }

    override fun getPageTitle(position: Int): CharSequence? = getPeriod(position).text()

    /**
     * Position 0 is DAILY, 1 is WEEKLY, 2 is MONTHLY, and 3 or any other value is FOREVER.
     * Changing this mapping needs a matching change to getCount.
     */
    fun getPeriod(position: Int) = when (position) {
        0 -> PeriodFilter.DAILY
        1 -> PeriodFilter.WEEKLY
        2 -> PeriodFilter.MONTHLY
        else -> PeriodFilter.FOREVER
    }

    override fun getCount(): Int = 4
}
