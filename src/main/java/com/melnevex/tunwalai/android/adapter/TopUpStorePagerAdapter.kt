/*
 * Supplies three top-up store tabs for ViewPager2: coins, keys and VIP. Only the coin tab receives
 * the auto-purchase flag and chapter price given at construction, and it receives them each time
 * the pager creates that fragment.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreCoinFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreVipFragment

class TopUpStorePagerAdapter(
    private var isAutoPurchase: Boolean,
    private var chapterPrice: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    /**
     * Positions outside 0 to 2 throw an exception. The pager only requests positions below
     * getItemCount, which is 3.
     */
    override fun createFragment(position: Int): BaseFragment = when (position) {
        0 -> TopUpStoreCoinFragment.newInstance(isAutoPurchase, chapterPrice)
        1 -> TopUpStoreKeyFragment.newInstance()
        2 -> TopUpStoreVipFragment.newInstance()
        else -> throw IllegalStateException("Invalid position.")
    }

}
