/*
 * Holds the chosen `NovelTapContentEvent` items in a mutable list. It reports the lowest and
 * highest `bubbleIndex` and can return the items sorted by that index. It does no locking.
 */
package com.melnevex.tunwalai.android.manager

import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.utils.orElse

class ShareQuoteManager {

    private var shareQuoteList = mutableListOf<NovelTapContentEvent>()

    fun isEmpty() = shareQuoteList.isEmpty()

    fun isNotEmpty() = shareQuoteList.isNotEmpty()

    fun getMaxBubbleIndex(): Int {
        val maxContent = shareQuoteList.maxByOrNull { it.bubbleIndex }
        // An empty list gives -1, the same value `getMinBubbleIndex` returns.
        return maxContent?.bubbleIndex.orElse(-1)
    }

    fun getMinBubbleIndex(): Int {
        val minContent = shareQuoteList.minByOrNull { it.bubbleIndex }
        return minContent?.bubbleIndex.orElse(-1)
    }

    /**
     * Sorts the stored list in place and returns that same list, so later adds and removes show up
     * in the returned value.
     */
    fun getShareQuoteListWithSortByIndex(): List<NovelTapContentEvent> {
        if (shareQuoteList.count() > 1) {
            shareQuoteList.sortBy { it.bubbleIndex }
        }
        return shareQuoteList
    }

    fun addShareQuote(novelTapContentEvent: NovelTapContentEvent) {
        // Duplicates are kept, since nothing checks for them before adding.
        shareQuoteList.add(novelTapContentEvent)
    }

    fun removeShareQuote(novelTapContentEvent: NovelTapContentEvent) {
        // Removes only the first element equal to the argument.
        shareQuoteList.remove(novelTapContentEvent)
    }

    fun clear() {
        shareQuoteList.clear()
    }
}
