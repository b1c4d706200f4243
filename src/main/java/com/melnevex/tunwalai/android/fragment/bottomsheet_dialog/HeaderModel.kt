/*
 * Parcelable header data: an optional image, header and sub-header texts, and an optional image
 * list.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderModel(
    val imageUrl: String?,
    val header: String,
    val subHeader: String,
    val listImagesUrl: List<String>? = null
) : Parcelable
