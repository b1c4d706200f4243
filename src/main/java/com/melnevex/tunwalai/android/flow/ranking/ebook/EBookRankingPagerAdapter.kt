/*
 * Shows one ranking list page per EBookRankingType, in enum declaration order. All pages share the
 * adapter's categoryId. Changing it triggers notifyDataSetChanged, and every page is rebuilt with
 * the new id.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class EBookRankingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
    fm,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val items: Array<EBookRankingType> = EBookRankingType.values()

    /**
     * Setting the same id again does nothing, so pages are rebuilt only on a real change.
     */
    var categoryId: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItem(position: Int): Fragment {
        val type = items[position]
        // The category is read when the fragment is created, so fragments that already exist keep
        // the old id until they are rebuilt.
        return EBookRankingListFragment.newInstance(type, categoryId)
    }

    override fun getCount(): Int {
        return items.size
    }

    // Recreate every page on notifyDataSetChanged so a new category is applied
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
