/*
 * Fills the inherited pager with writer-coin ranking pages during the initValue step, then links
 * the tabs to it.
 */
package com.melnevex.tunwalai.android.fragment.home

import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllPagerAdapter

class MostWriterCoinSeeAllRankFragment : BaseNewSeeAllRankFragment() {

    override fun initValue() {
        super.initValue()
        val adapter = NewSeeAllPagerAdapter(childFragmentManager).apply {
            setType(NewSeeAllPagerAdapter.MostRankType.WRITER_COIN)
        }
        mViewPager.apply {
            this.adapter = adapter
            // Opens at index 1 and keeps up to 4 pages on each side alive.
            currentItem = 1
            offscreenPageLimit = 4
        }
        // Tabs are built from the pager's adapter, so it must be set first, as above.
        mTabLayout.setupWithViewPager(mViewPager)
    }

    companion object {
        fun newInstance(): Fragment {
            return MostWriterCoinSeeAllRankFragment()
        }
    }
}
