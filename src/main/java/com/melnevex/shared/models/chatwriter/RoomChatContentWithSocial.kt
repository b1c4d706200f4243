/*
 * Pairs one stored chat event with its social comments; both start null.
 */
package com.melnevex.shared.models.chatwriter

class RoomChatContentWithSocial {
    var chatContent: RoomChatContentEvent? = null

    var socialCommentList: List<RoomChatSocialCommentInfo>? = null
}
