/*
 * Callback contract that the story detail list items use to pass user taps back to their host; the
 * review holder calls onSeeAllReviewClick and onWriteNewReviewClick, and the chapter header calls
 * onStoryFilterClick and onBuyAllClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.View

import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.enums.DisplayContent

interface OnStoryDetailAdapterListener {
    fun onChapterClick(
        chapId: String,
        contentType: DisplayContent.ContentType,
        chapter: ChapterModel?
    )

    fun onStoryFilterClick()
    fun onBuyAllClick(pintoPrice: Int)
    fun onPintoIconClick(view: View?)
    fun onSeeAllReviewClick()
    fun onWriteNewReviewClick()
    fun onOpenEbookClick(
        view: View,
        bookId: Int,
        ebookName: String,
        epubPath: String
    )

    fun scrollToIntro(position: Int)
}
