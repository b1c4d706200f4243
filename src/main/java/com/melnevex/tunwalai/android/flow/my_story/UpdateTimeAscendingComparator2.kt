/*
 * Sorts stories oldest update first, with the same rule as the other ascending comparators: null
 * dates come first.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo

class UpdateTimeAscendingComparator2 : Comparator<WriterStoryInfo> {
    override fun compare(
        o1: WriterStoryInfo,
        o2: WriterStoryInfo,
    ): Int {
        return compareValues(o1.getStoryUpdateTimeUtcDate(), o2.getStoryUpdateTimeUtcDate())
    }
}
