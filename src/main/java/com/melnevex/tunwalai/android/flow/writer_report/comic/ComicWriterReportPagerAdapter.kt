/*
 * Supplies four report pages, one for each ChartType, each a ComicWriterReportFragment created for
 * that chart kind and shown under a matching Thai title.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.adapter.BaseFragmentPagerAdapter
import com.melnevex.tunwalai.android.flow.writer_report.ChartType

class ComicWriterReportPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

    val titles by lazy {
        listOf(
            "ยอดเข้าชม",
            "ยอดเหรียญ",
            "ยอดกุญแจ",
            "ยอดดาว"
        )
    }

    override fun getItem(position: Int): Fragment {
        return ComicWriterReportFragment.newInstance(
            when (position) {
                1 -> ChartType.Coin
                2 -> ChartType.Key
                3 -> ChartType.Star
                else -> ChartType.View
            }

        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int {
        // Must equal the titles list size, because getPageTitle indexes that list directly.
        return 4
    }
}
