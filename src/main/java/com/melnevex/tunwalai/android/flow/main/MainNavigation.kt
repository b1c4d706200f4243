/*
 * Contract for asking the main screen to show a given sub-tab, which may be null.
 */
package com.melnevex.tunwalai.android.flow.main

import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

interface MainNavigation {
    fun navigateToSubTab(subTab: TunwalaiNavigationView.SubTab?)
}
