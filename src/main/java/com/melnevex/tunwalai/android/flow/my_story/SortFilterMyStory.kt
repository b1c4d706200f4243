/*
 * Parcelable holder for one optional filter sort choice; the no-argument constructor uses
 * SortFilterStory.default().
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterStory
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortFilterMyStory(val sortSelect: SortFilterStory?) : Parcelable {
    constructor() : this(SortFilterStory.default())
}
