/*
 * Two-page pager for purchase history: page 0 holds the coin transaction history and page 1 the
 * ebook purchase history, each with a fixed Thai tab title. Both fragments are built once, when
 * the adapter is created, and are returned again on each getItem call.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.tunwalai.android.fragment.HistoryTransactionFragment
import com.melnevex.tunwalai.android.fragment.PurchaseHistoryEbookFragment

class PurchaseHistoryAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titleList: List<String>
    private val fragmentList: List<Fragment>

    /**
     * The two lists are read with the same position, so they must keep the same order and length.
     */
    init {
        titleList = listOf("เหรียญ", "อีบุ๊ก")
        fragmentList = listOf(HistoryTransactionFragment.newInstance(), PurchaseHistoryEbookFragment.newInstance())
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }
}
