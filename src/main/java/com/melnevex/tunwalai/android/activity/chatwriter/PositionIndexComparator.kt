/*
 * Orders chat rows by their content's position index. compareValues puts a null content or a null
 * index before any value, so a null sorts before 0.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import kotlin.comparisons.compareValues

class PositionIndexComparator : Comparator<RoomChatContentWithSocial> {
    override fun compare(first: RoomChatContentWithSocial, second: RoomChatContentWithSocial): Int {
        return compareValues(
            first.chatContent?.positionIndex,
            second.chatContent?.positionIndex
        )
    }
}
