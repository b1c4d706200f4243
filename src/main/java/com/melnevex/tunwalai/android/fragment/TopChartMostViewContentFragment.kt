/*
 * Chart variant of type 1, passed to each ranking page it creates.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartMostViewContentFragment : TopChartContentFragment() {
    override fun getType(): Int = 1
}
