/*
 * Mutable request body for updating a story chapter: callers set whichever fields apply and leave
 * the rest null, since every field except id is nullable and starts empty, with displayContent
 * starting as NOVEL.
 */
package com.melnevex.shared.models.novel

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.enums.DisplayContent

class ReqUpdateNovelBody {
    var id: String = ""
    var storyId: Long? = null
    var subject: String? = null
    var chapterId: Long? = null
    var defaultEarlyAccessPeriod: Int? = null
    var earlyAccessPeriodList: List<Int>? = null
    var earlyAccessPeriod: Int? = null
    var earlyAccessSecondLeft: Int? = null
    var earlyAccessEndDateUtc: String? = null
    var detail: String? = null
    var chats: List<ContentEvent>? = null
    var writerNote: String? = null
    var status: Int? = null
    var priceList: List<Int>? = null
    var coinCost: Int? = null
    var isEnableCoin: Boolean? = null
    var isCoinOnly: Boolean? = null
    var canSetCoin: Boolean? = null
    var updateDate: String? = null
    var sort: Int? = null
    var tags: String? = null
    /**
     * This is the only nullable field with a non-null default, so a body built without touching it
     * is sent as NOVEL content.
     */
    var displayContent: DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL
    var segments: List<BaseSegment>? = null
}
