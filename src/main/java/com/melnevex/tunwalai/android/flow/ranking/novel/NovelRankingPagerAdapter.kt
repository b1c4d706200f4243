/*
 * Supplies one ranking page per NovelRankingType, in enum order, each built with the current
 * categoryId.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class NovelRankingPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Only a real change of id triggers notifyDataSetChanged; assigning the same value again does
     * nothing.
     */
    var categoryId by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }
    private val items = NovelRankingType.values()

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItem(position: Int): Fragment {
        val type = items[position]
        return NovelRankingListFragment.newInstance(type, categoryId = categoryId)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returning POSITION_NONE makes the pager discard every page on notifyDataSetChanged and call
     * getItem again, so each fragment is rebuilt with the new categoryId.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
