/*
 * Shows a tabbed pager of top-selling ebook pages supplied by TopSellerEbookPagerAdapter, set up
 * in onViewCreated after the layout has been inflated and bound.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.adapter.TopSellerEbookPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentTopSellerEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class TopSellerEbookFragment : BaseFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentTopSellerEbookBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_top_seller_ebook, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        binding.viewPager.adapter =
            TopSellerEbookPagerAdapter(childFragmentManager, requireActivity())
        // Keeps up to four pages on each side alive and opens on the second page (index 1) instead
        // of the first; the tabs then follow the adapter's pages.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.currentItem = 1
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    companion object {
        fun newInstance(): Fragment {
            return TopSellerEbookFragment()
        }
    }
}
