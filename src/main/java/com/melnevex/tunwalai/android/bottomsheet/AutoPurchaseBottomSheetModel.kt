/*
 * Carries the three auto-purchase settings through the sheet's arguments to pre-fill its controls.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoPurchaseBottomSheetModel(
    val isEnabled: Boolean,
    val isCoinEnabled: Boolean,
    val isKeyEnabled: Boolean
) : Parcelable
