/*
 * Holds one menu row's type, title and optional drawable and color resources, parcelable so it can
 * travel in fragment arguments.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuListItem(
    val type: String,
    val title: String,
    val drawableRes: Int?,
    val colorRes: Int? = null
) : Parcelable
