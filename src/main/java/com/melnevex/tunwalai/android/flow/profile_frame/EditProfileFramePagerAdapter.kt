/*
 * Feeds a ViewPager2 two pages: position 0 is the owned-frame grid, and every other position is
 * the badge screen.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EditProfileFramePagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                EditProfileFrameFragment.newInstance()
            }
            else -> {
                EditProfileBadgeFragment.newInstance()
            }
        }
    }

    override fun getItemCount(): Int {
        // The fixed count means createFragment is only asked for positions 0 and 1.
        return 2
    }
}
