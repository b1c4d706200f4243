/*
 * Builds the chapter sort and range options for a bottom sheet and publishes them through
 * filterModeLiveData. Set isFilterForV2 before calling getFilterMode, since it picks the group
 * size.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.ListChaptersModel

class ChapterFilterBottomSheetViewModel : ViewModel() {
    var isFilterForV2: Boolean = false

    private val _filterModeLiveData = MutableLiveData<List<ListChaptersModel.SortMode>>()
    val filterModeLiveData: MutableLiveData<List<ListChaptersModel.SortMode>>
        get() = _filterModeLiveData

    fun getFilterMode(chapterCount: Int) {
        val list = mutableListOf<ListChaptersModel.SortMode>()
        val step = if (isFilterForV2) 50 else 20

        if (isFilterForV2 && chapterCount > step) {
            list.add(ListChaptersModel.SortMode.Latest(50))
        }
        list.add(ListChaptersModel.SortMode.Latest())
        list.add(ListChaptersModel.SortMode.First)

        if (chapterCount > step) {
            var startIndex = 0
            // Full groups stop before the last chunk. For example, 120 chapters with step 20 gives
            // groups starting at 0 to 80, then Group(100, 20). If the count is at or below the
            // step, no groups are added.
            while (startIndex + step < chapterCount) {
                list.add(ListChaptersModel.SortMode.Group(startIndex, step))
                startIndex += step
            }

            val lastCount = chapterCount - startIndex
            list.add(ListChaptersModel.SortMode.Group(startIndex, lastCount))
        }
        _filterModeLiveData.value = list
    }
}
