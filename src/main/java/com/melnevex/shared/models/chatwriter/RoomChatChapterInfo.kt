/*
 * Holds one chapter's metadata, counters and flags as mutable properties with defaults, so an
 * instance can be created empty and filled field by field. It has no behaviour of its own.
 */
package com.melnevex.shared.models.chatwriter

import com.melnevex.shared.models.services.model.ContentEvent
import java.util.Date

class RoomChatChapterInfo {
    var storyId: String? = null
    var chapterId: String? = null
    var title: String? = null
    var orderIndex: Int = 0
    var createdAt: String? = null
    var updatedAt: String? = null
    var imageUrl: String? = null
    var totalEvent: Int = 0
    var totalView: Int = 0
    var totalLike: Int = 0
    var totalUnLike: Int = 0
    var totalReview: Int = 0
    var totalComment: Int = 0
    var isHidden: Boolean = false
    var isPurchaseKey: Boolean = false
    var isPurchaseCoin: Boolean = false
    var isDeleted: Boolean = false
    val events: List<ContentEvent>? = null
    var descriptionMarkdown: String?= null
    var statJoyCount: Int = 0

    var onlineModifyDate: Date? = null
    var localModifyDate: Date? = null
    var localModify: String? = null
    var createDate: Date? = null
    var tempUrl: String? = null
    var localImagePath: String? = null
    /**
     * Defaults to an empty string, not null, unlike the other string fields, so readers never need
     * a null check on it.
     */
    var id: String = ""
}
