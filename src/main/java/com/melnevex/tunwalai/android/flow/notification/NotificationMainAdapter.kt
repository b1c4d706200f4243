/*
 * Supplies three notification tabs to a view pager, pairing each position with a fragment and with
 * a title from a string array resource.
 */
package com.melnevex.tunwalai.android.flow.notification

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inbox.InboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.announcement_inbox.AnnouncementInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.ItemInboxListFragment

class NotificationMainAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Loaded on the first title lookup; getPageTitle indexes it by position, so the array needs at
     * least three entries to match getCount.
     */
    val mTitleList: Array<String> by lazy {
        context.resources.getStringArray(R.array.notification_tab_name)
    }

    /**
     * Builds a new fragment on each call; position 2, and any other value, falls through to
     * ItemInboxListFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> InboxListFragment()
            1 -> AnnouncementInboxListFragment()
            else -> ItemInboxListFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence = mTitleList[position]

    override fun getCount(): Int = 3

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping it.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
