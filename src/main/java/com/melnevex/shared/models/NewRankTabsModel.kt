/*
 * Parcelable tab model with mutable fields that default to null or zero, so it can be built empty.
 */
package com.melnevex.shared.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NewRankTabsModel(
    var title: String? = null,
    var items: List<CategorySubWidgetModel>? = null,
    var seq: Int = 0,
    var type: Int = 0,
    var linkUrl: String? = null
) : Parcelable
