/*
 * Supplies a three-page fragment pager for the novel, ebook and comic writer reports, with Thai
 * tab titles paired to the pages by index. Both lists are built once at construction, and every
 * request returns the same fragment instances.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicFragment
import com.melnevex.tunwalai.android.fragment.writerreport.MainWriterReportEbookFragment
import com.melnevex.tunwalai.android.fragment.writerreport.MainWriterReportNovelFragment

class WriterReportAllTypeAdapter(val fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

    val fragments: List<Fragment> by lazy {
        listOf(
            MainWriterReportNovelFragment.newInstance(),
            MainWriterReportEbookFragment.newInstance(),
            MainWriterReportComicFragment.newInstance()
        )
    }

    /**
     * Must keep the same order and length as fragments, since getPageTitle indexes it with the
     * pager position.
     */
    val titles: List<String> by lazy { listOf("นิยาย", "อีบุ๊ก", "การ์ตูน") }

    init {
        // Touch both lists so they are created up front
        fragments.size
        titles.size
    }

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
