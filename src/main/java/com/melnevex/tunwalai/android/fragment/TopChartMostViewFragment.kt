/*
 * Ranking page that reports its own tracking screen name and looks up its category id from the
 * current category title, using 0 when no category is set.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.Util

class TopChartMostViewFragment : MainTopChartFragment() {
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.TOP_CHART_MOST_VIEW.screenName

    override fun getCategoryID(): Int = if (mCurrentCategory == null) 0 else Util.getCategoryID(
            requireActivity(),
            mCurrentCategory
        )

    companion object {
        const val TYPE_SEVEN_DAY = 0
        const val TYPE_ALL_THE_TIME = 1
        // Puts the category title, duration key and chart type into the arguments under fixed
        // string keys, so any code reading them back must use exactly the same keys.
        fun newInstance(
            category: String,
            hit: String,
            typeKey: Int
        ): MainTopChartFragment {
            val fragment = TopChartMostViewFragment()
            val args = Bundle()
            args.putString("RANK_TYPE", hit)
            args.putString("CATEGORY_TITLE_KEY", category)
            args.putInt("TYPE_KEY", typeKey)
            fragment.arguments = args
            return fragment
        }
    }
}
