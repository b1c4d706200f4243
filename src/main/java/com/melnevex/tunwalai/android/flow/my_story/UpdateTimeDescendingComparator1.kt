/*
 * Orders stories newest update first by swapping the arguments, so with compareValues a story
 * whose date is null sorts last.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo

class UpdateTimeDescendingComparator1 : Comparator<WriterStoryInfo> {
    override fun compare(
        o1: WriterStoryInfo,
        o2: WriterStoryInfo,
    ): Int {
        return compareValues(o2.getStoryUpdateTimeUtcDate(), o1.getStoryUpdateTimeUtcDate())
    }
}
