/*
 * Gives subclasses a layout with a ViewPager and a TabLayout and a fixed setup order.
 * onViewCreated calls initView, initValue and initServices in that sequence, each empty here. A
 * subclass overrides the step it needs and reaches the pager and tabs through mViewPager and
 * mTabLayout.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.databinding.FragmentVpSeeAllRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

open class BaseNewSeeAllRankFragment : NewBaseFragment() {

    /**
     * Resolved on each access, which must come after onCreateView. Until then the binding has no
     * view to bind.
     */
    val mViewPager: ViewPager get() = binding.viewPagerSeeAllRank
    val mTabLayout: TabLayout get() = binding.tabLayout

    private val binding by DialogFragmentViewBindingDelegate {
        FragmentVpSeeAllRankBinding.bind(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_vp_see_all_rank,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps run after super.onViewCreated, when the view exists, so overrides may read
        // mViewPager and mTabLayout.
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    override fun initServices() {
    }

    companion object {
        const val MOST_VIEW = 1
        const val MOST_COIN = 2
        const val MOST_WRITER_COIN = 3
    }
}
