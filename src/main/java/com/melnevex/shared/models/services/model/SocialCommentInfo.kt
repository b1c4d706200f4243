/*
 * Serializable comment record whose three string fields all default to empty.
 */
package com.melnevex.shared.models.services.model

import java.io.Serializable

data class SocialCommentInfo(var localId: String = "", var username: String = "", var text: String = "") : Serializable {
}
