/*
 * Top chart category fragment that reports its screen name, derives its category ID from the
 * current category, and defers initialisation until a listener and category exist.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.Util

class NavTopchartCategoryFragment : MainTopchartCategoryFragment() {

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.TOP_CHART_CATEGORY.screenName
    }

    // Skip initialisation until the main listener and the category are available
    override fun initValue() {
        if (MainListener.getInstance() == null) return
        if (MainListener.getInstance().listener == null) return
        if (mCurrentCategory == null) return

        super.initValue()
    }

    override fun getCategoryID(): Int {
        // Needs the fragment to be attached and a category to be set, or these non-null assertions
        // throw.
        return Util.getCategoryID(activity!!, mCurrentCategory!!)
    }

    companion object {

        /**
         * Java callers also get a one-argument overload that defaults to tab 0.
         */
        @JvmOverloads
        fun newInstance(
            category: String,
            defaultTab: Int = 0
        ): MainTopchartCategoryFragment =
            NavTopchartCategoryFragment().apply {
                // The arguments bundle keeps the category and tab across fragment recreation.
                arguments = Bundle().apply {
                    putString("CATEGORY_TITLE_KEY", category)
                    putInt("DEFAULT_TAB", defaultTab)
                }
            }
    }
}
