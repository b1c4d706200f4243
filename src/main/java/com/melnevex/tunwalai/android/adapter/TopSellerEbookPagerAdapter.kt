/*
 * Provides four top-seller ebook pages. Each page fragment is built from its tab title, which is
 * read from a string array resource, and getItem and getPageTitle use the same index.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseTopSellerEbookFragment

class TopSellerEbookPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment =
        BaseTopSellerEbookFragment.newInstance(getPageTitle(position).toString())

    /**
     * Any position at or beyond the array length throws, so the array must hold at least getCount
     * entries.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        context.resources.getStringArray(R.array.top_seller_duration_filter)[position]

    /**
     * The page count is fixed and is not taken from the array size.
     */
    override fun getCount(): Int = 4
}
