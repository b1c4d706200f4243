/*
 * Represents fan board chat list rows as a sealed set of cases, each passing a fixed Type tag, so
 * consumers can branch on type; Left, Right and Own wrap a FanBoardCommentModel, Narrative carries
 * a date under DATE.
 */
package com.melnevex.tunwalai.android.model.fanboard

import java.time.LocalDate

sealed class FanBoardChatItem(val type: Type) {
    object Loading : FanBoardChatItem(Type.LOADING)

    data class Narrative(val date: LocalDate) : FanBoardChatItem(Type.DATE)

    data class Left(val message: FanBoardCommentModel) : FanBoardChatItem(Type.LEFT)

    data class Right(val message: FanBoardCommentModel) : FanBoardChatItem(Type.RIGHT)

    data class Own(val message: FanBoardCommentModel) : FanBoardChatItem(Type.OWN)

    enum class Type {
        DATE, LEFT, RIGHT, OWN, LOADING
    }
}
