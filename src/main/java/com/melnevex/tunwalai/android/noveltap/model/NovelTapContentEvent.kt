/*
 * Extends ContentEvent with layout state for tap-through display: page and bubble position, header
 * flag, alignment and line count. Fields start at zero, left-aligned, with no spannable strings.
 */
package com.melnevex.tunwalai.android.noveltap.model

import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapSpannableStringBuilder

class NovelTapContentEvent : ContentEvent() {
    var pageIndex: Int = 0
    var bubbleIndex: Int = 0
    var isHeaderPage: Boolean = false
    var novelTabBubbleAlignment: String? = ParagraphAlignment.Left.value
    var requestShowInOnePage = false
    var numLine = 0
    var listOfNovelTapSpannableString: List<NovelTapSpannableStringBuilder>? = null

    companion object {}
}
