/*
 * Shows a tabbed view pager of ranking pages inside this fragment's layout. onViewCreated calls
 * initInstance, which attaches the pager adapter, picks the starting page and links the tab layout
 * to the pager.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.os.Bundle
import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentVpSeeAllRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class ComicAuthorBestSellerPagerFragment : BaseFragment(R.layout.fragment_vp_see_all_rank) {
    val binding by FragmentViewBindingDelegate(FragmentVpSeeAllRankBinding::bind)

    companion object {
        fun newInstance(): ComicAuthorBestSellerPagerFragment {
            val argument = Bundle()
            val fragment = ComicAuthorBestSellerPagerFragment()
            fragment.arguments = argument
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    fun initInstance() {
        binding.viewPagerSeeAllRank.run {
            // childFragmentManager makes the pages children of this fragment, so they live and die
            // with it.
            adapter = ComicAuthorBestSellerPagerAdapter(childFragmentManager)
            // Opens on the page at index 1, the second tab, rather than the first.
            currentItem = 1
            offscreenPageLimit = 4
        }
        binding.tabLayout.setupWithViewPager(binding.viewPagerSeeAllRank)
    }
}
