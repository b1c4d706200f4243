/*
 * Supplies a view pager with one ranking list page per ComicRankingType, in declaration order,
 * each built for the current categoryId.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class ComicRankingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Setting the same value is ignored; a new value calls notifyDataSetChanged, and with
     * POSITION_NONE every page is rebuilt.
     */
    var categoryId: Int by Delegates.observable(0) { _, old, new ->
        if (old == new) return@observable

        notifyDataSetChanged()
    }

    private val items = ComicRankingType.values()

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItem(position: Int): Fragment {
        val type = items[position]
        // categoryId is read once here, so a page keeps the value it was built with.
        return ComicRankingListFragment.newInstance(
                type = type,
                categoryId = categoryId
        )
    }

    override fun getCount() = items.size

    // Forces every page to be recreated when the data set changes (e.g. a new category).
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
