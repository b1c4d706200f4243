/*
 * Swaps one of three chart fragments (most support, most view, last update) into a single
 * container. The three are created once with this fragment and reused. setCurrentCategory forwards
 * the category to all of them, so it must be called before a chart's pages are built.
 * onViewCreated always shows the first chart, and selectTypeTab replaces it with the chart at the
 * given index.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.dev.ezy.R

class TopChartTabSwitcherFragment : Fragment() {
    private var currentTab: Int = 0

    private var mCurrentCategory: String = ""
    /**
     * Held as fields, so a category set before display reaches the same instances that are later
     * shown.
     */
    private val fragmentTabMostSupport = TopChartMostSupportContentFragment()
    private val fragmentTabMostView = TopChartMostViewContentFragment()
    private val fragmentTabLastUpdate = TopChartContentLastUpdateFragment()

    private val fragments = arrayOf(
        fragmentTabMostSupport,
        fragmentTabMostView,
        fragmentTabLastUpdate,
    )

    fun setCurrentCategory(category: String) {
        this.mCurrentCategory = category
        fragmentTabMostSupport.setCurrentCategory(category)
        fragmentTabMostView.setCurrentCategory(category)
        fragmentTabLastUpdate.setCurrentCategory(category)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.topchart_tab_swtich_root_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(R.id.root_content_2, fragments[0])
            .commitAllowingStateLoss()


    }

    /**
     * The index goes straight into fragments, so only 0, 1 and 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    fun selectTypeTab(currentTab: Int) {
        this.currentTab = currentTab
        if (currentTab == 2) {
            this.currentTab = currentTab
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.root_content_2, fragments[currentTab])
            .commitAllowingStateLoss()

    }
}
