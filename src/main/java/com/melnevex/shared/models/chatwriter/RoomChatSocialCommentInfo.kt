/*
 * Serializable holder for one social comment, linked by socialId.
 */
package com.melnevex.shared.models.chatwriter

import java.io.Serializable

class RoomChatSocialCommentInfo : Serializable {
    var id: Long = 0
    var socialId: String? = null
    var username: String? = null
    var text: String? = null
}
