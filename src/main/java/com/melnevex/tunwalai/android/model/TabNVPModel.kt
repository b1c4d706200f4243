/*
 * Holds a tab's title and whether it is currently selected; tabs start unselected.
 */
package com.melnevex.tunwalai.android.model

data class TabNVPModel(val title: String, var selected: Boolean = false)
