package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType

internal fun StoryDetailActivityV3.applyEbookList(ebooks: List<EbookInStoryInfo>) {
    // Set when the story has no e-books; the e-book tab is then removed
    isEbook = ebooks.isEmpty()
    // The e-book tab is removed only when isPinto is also set, and the span count then shifts.
    if (isEbook && isPinto) {
        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
        shiftSpanCountLayoutManager()
    }
    mStoryDetailAdapter.setPromotionEbook(ebooks.toMutableList())
}
