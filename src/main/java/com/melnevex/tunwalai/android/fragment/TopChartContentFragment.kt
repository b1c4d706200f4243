/*
 * Hosts a tab strip and a pager of ranking pages for one category, and subclasses choose the chart
 * kind only through the number getType returns. onCreate loads the tab titles, and onViewCreated
 * finds the tab layout and pager, then builds an adapter. Each adapter page is a
 * TopChartMostViewFragment made from the stored category, a duration key taken from the page
 * position, and the subclass type. Type 2 hides the tabs and shows a single page.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.dev.ezy.R

abstract class TopChartContentFragment : Fragment() {

    /**
     * Tab titles, loaded once in onCreate unless already non-empty; for types other than 2 they
     * also set the page count.
     */
    private var mTabItems: Array<String>? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Must be set through setCurrentCategory before the pager creates pages, because getItem
     * force-unwraps it.
     */
    private var mCurrentCategory: String? = null

    abstract fun getType(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mTabItems == null || mTabItems!!.size <= 0)
            mTabItems = resources.getStringArray(R.array.array_topchart_tab_items)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_top_story, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    fun setCurrentCategory(category: String) {
        this.mCurrentCategory = category
    }

    private fun initView() {
        tabLayout = view?.findViewById<View>(R.id.tab_layout_top_story) as TabLayout
        viewPager = view?.findViewById<View>(R.id.view_pager_top_story) as ViewPager
    }

    private fun initValue() {
        if (viewPager == null) {
            return
        }
        pagerAdapter = object : FragmentPagerAdapter(
            childFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return TopChartMostViewFragment
                    .newInstance(mCurrentCategory!!, getTypeDuration(position), getType())
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (mTabItems != null) {
                    mTabItems!![position]
                } else ""
            }

            // Type 2 always has one page whatever the titles are; other types have one page per
            // title, or none if the titles are missing.
            override fun getCount(): Int {
                return if (getType() != 2) {
                    if (mTabItems != null) mTabItems!!.size else 0
                } else {
                    1
                }
            }
        }
        if (getType() == 2) {
            tabLayout?.visibility = View.GONE
        }
        viewPager?.adapter = pagerAdapter
        // Keeps one neighbouring page on each side alive instead of recreating it on every swipe.
        viewPager?.offscreenPageLimit = 1
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.setTabsFromPagerAdapter(pagerAdapter)
    }

    private fun getTypeRelatePosition(position: Int): Int {
        return if (position == mTabItems!!.size - 1) {
            0
        } else position + 1
    }

    /**
     * Page 0 gets "hits" and every other page gets "all"; type 2 has only page 0, so it always
     * uses "hits".
     */
    private fun getTypeDuration(position: Int): String {
        return if (position == 0) "hits" else "all"
    }
}
