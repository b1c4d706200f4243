/*
 * Parcelable title, description and drawable id that the delete confirmation sheet displays.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmDeleteWithImageModel(
    val title: String,
    val desc: String,
    val img: Int
) : Parcelable
