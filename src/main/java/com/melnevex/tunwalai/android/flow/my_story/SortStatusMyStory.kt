/*
 * Parcelable holder for one optional status sort choice; the no-argument constructor uses
 * SortStatusStory.default().
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortStatusStory
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortStatusMyStory(val sortSelect: SortStatusStory?) : Parcelable {
    constructor() : this(SortStatusStory.default())
}
