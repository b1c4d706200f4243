/*
 * Chart variant of type 2, which hides the tabs and shows one page.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartContentLastUpdateFragment : TopChartContentFragment() {
    override fun getType(): Int = 2
}
