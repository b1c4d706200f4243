/*
 * Feeds a four-page pager of writer report amount charts (viewer, coin, key, star) with matching
 * Thai tab titles. The pages are kept as BaseWriterReportAmountChartFragment, so callers can reach
 * the shared chart type through fragments. Each page is built once and then reused.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.fragment.writerreport.BaseWriterReportAmountChartFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportCoinAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportKeyAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportStarAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportViewerAmountFragment

class WriterReportPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

    val fragments: List<BaseWriterReportAmountChartFragment> by lazy {
        listOf(
            WriterReportViewerAmountFragment.newInstance(),
            WriterReportCoinAmountFragment.newInstance(),
            WriterReportKeyAmountFragment.newInstance(),
            WriterReportStarAmountFragment.newInstance()
        )
    }

    /**
     * Paired with fragments by index: getPageTitle(1) returns the second title, which belongs to
     * the coin page. Reordering one list requires reordering the other.
     */
    val titles: List<String> by lazy { listOf("ยอดเข้าชม", "ยอดเหรียญ", "ยอดกุญแจ", "ยอดดาว") }

    init {
        // Touch both lists so they are created up front
        fragments.size
        titles.size
    }

    /**
     * There is no bounds check, so a position outside 0..3 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
