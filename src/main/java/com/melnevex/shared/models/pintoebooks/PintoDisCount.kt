/*
 * Parcelable holder for one nullable endedAt string; @Parcelize generates the parcel read and
 * write code.
 */
package com.melnevex.shared.models.pintoebooks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PintoDisCount(
    var endedAt: String?
) :
    Parcelable
