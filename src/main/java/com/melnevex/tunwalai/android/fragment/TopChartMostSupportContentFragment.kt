/*
 * Chart variant of type 0, passed to each ranking page it creates.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartMostSupportContentFragment : TopChartContentFragment() {
    override fun getType(): Int = 0
}
