/*
 * Drives tap-by-tap reading of a chapter's content events: a cursor walks the list given to
 * setAllContentEvent, and each pressNext or pressPrevious tells the StateCallback whether to add
 * or remove a bubble on the current page, switch pages, show the bottom ad or end the chapter.
 * isInPreviewMode picks one of two paths for the whole object: preview mode only walks bubbles,
 * while normal mode also steps a display type through content, ads and end. The cursor, current
 * page and display type are shared state that every move reads and rewrites. setAllContentEvent
 * and setListener are needed before the first press, and onStartContent places the cursor at a
 * saved position.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import misatra.toInt

class NovelTapStateControl constructor(private val isInPreviewMode: Boolean) {

    /**
     * onPreviousPage gets the events of a page up to the cursor so the whole page can be redrawn,
     * and onRestore returning true puts the controller straight into the chapter-end state.
     */
    interface StateCallback {
        fun onEndChapter()
        fun onShowAdsBottom()
        fun onNextBubbleInSamePage(contentEvent: NovelTapContentEvent?)
        fun onPreviousBubbleInSamePage(contentEvent: NovelTapContentEvent?)
        fun onNextPage(contentEvent: NovelTapContentEvent?)
        fun onPreviousPage(contentEvents: List<NovelTapContentEvent>)
        fun onRestore(contentEvents: List<NovelTapContentEvent>?): Boolean
    }

    /**
     * pageIndex of the last event shown; each move compares the next event's page with it to
     * choose a same-page bubble callback or a page change.
     */
    private var currentPage = 0

    /**
     * Only the normal path uses this; it is fed back into getNextDisplayType or
     * getPreviousDisplayType on every press.
     */
    private var currentDisplayType = DISPLAY_CONTENT
    var isDisableAds = false
    private var isDisableEndView = false

    private val listOfContentEvent = mutableListOf<NovelTapContentEvent>()
    /**
     * Holds a list index or one of the negative sentinels, START before the first event and END
     * after the last, so they never clash with real indexes.
     */
    private var cursorIndex: Int = START_CHAPTER_INDEX
    /**
     * Stays Int.MAX_VALUE until a list is set; with an empty list it becomes -1.
     */
    private var maxIndex = Int.MAX_VALUE
    /**
     * While true, onStartContent does nothing, so a restore cannot move the cursor away from the
     * ad.
     */
    private var isShowAdsBottom = false

    private var listener: StateCallback? = null

    init {
        setUpListDisplayState()
    }

    fun setUpListDisplayState() {
    }

    /**
     * Content moves on to ads only once the cursor is at END, and to end if ads are disabled; end
     * never moves further.
     */
    fun getNextDisplayType(displayType: Int): Int = when (displayType) {
        DISPLAY_CONTENT -> if (cursorIndex == END_CHAPTER_INDEX && !isDisableAds) DISPLAY_ADS
        else if (cursorIndex == END_CHAPTER_INDEX) DISPLAY_END
        else DISPLAY_CONTENT
        DISPLAY_ADS -> DISPLAY_END
        DISPLAY_END -> DISPLAY_END
        else -> DISPLAY_CONTENT
    }

    /**
     * Stepping back from end skips the ad when ads are disabled.
     */
    fun getPreviousDisplayType(displayType: Int): Int = when (displayType) {
        DISPLAY_CONTENT -> DISPLAY_CONTENT
        DISPLAY_ADS -> DISPLAY_CONTENT
        DISPLAY_END -> if (isDisableAds) DISPLAY_CONTENT else DISPLAY_ADS
        else -> DISPLAY_CONTENT
    }

    fun pressNext() {
        if (isInPreviewMode) {
            checkTypeToDisplayNextInPreviewMode()
        } else {
            checkTypeToDisplayNext()
        }
    }

    fun pressPrevious() {
        if (isInPreviewMode) {
            checkTypeToDisplayPreviousInPreviewMode()
        } else {
            checkTypeToDisplayPrevious()
        }
    }

    /**
     * With an empty list, maxIndex is -1, the same as START_CHAPTER_INDEX, so this is true before
     * any press.
     */
    fun isEndContent() = cursorIndex == maxIndex || cursorIndex == END_CHAPTER_INDEX

    fun isStartContent() = cursorIndex == 0 || cursorIndex == START_CHAPTER_INDEX

    /**
     * Example with three events: presses move the cursor -1 to 0, 1, 2, and at 2 it becomes END,
     * so later presses return at once.
     */
    fun checkTypeToDisplayNextInPreviewMode() {
        if (cursorIndex == END_CHAPTER_INDEX) {
            return
        }

        cursorIndex++
        val contentEvent = getContentEventFromIndex(cursorIndex)

        if (currentPage == contentEvent?.pageIndex) {
            listener?.onNextBubbleInSamePage(contentEvent)
            currentPage = contentEvent.pageIndex
        } else {
            listener?.onNextPage(contentEvent)
            currentPage = contentEvent?.pageIndex ?: 0
        }

        if (cursorIndex == listOfContentEvent.lastIndex) {
            cursorIndex = END_CHAPTER_INDEX
        }
    }

    fun checkTypeToDisplayPreviousInPreviewMode() {
        if (cursorIndex == 0) {
            return
        }

        // END stands for the last event already shown, so going back from it shows lastIndex - 1.
        if (cursorIndex == END_CHAPTER_INDEX) {
            cursorIndex = listOfContentEvent.lastIndex
        }

        cursorIndex--

        val contentEvent = getContentEventFromIndex(cursorIndex)

        if(contentEvent?.pageIndex == currentPage) {
            listener?.onPreviousBubbleInSamePage(contentEvent)
        }
        else {
            // On a page change the earlier page is rebuilt from its first bubble up to the cursor.
            val contentEvents = getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: emptyList()

            listener?.onPreviousPage(contentEvents)
            currentPage = getLastItem(contentEvents)?.pageIndex ?: 0
        }
    }

    /**
     * Example with five events, maxIndex 4: at cursor 4 the type stays content, the maxIndex
     * branch sets END and calls pressNext again, which then gives ads, or end if ads are disabled.
     */
    fun checkTypeToDisplayNext() {
        currentDisplayType = getNextDisplayType(currentDisplayType)

        when (currentDisplayType) {
            DISPLAY_CONTENT -> {
                isShowAdsBottom = false
                when {
                    cursorIndex == END_CHAPTER_INDEX -> {
                        if (isDisableEndView) {
                            return
                        } else {
                            pressNext()
                        }
                    }
                    cursorIndex == maxIndex -> {
                        if (isDisableEndView) {
                            return
                        } else {
                            cursorIndex = END_CHAPTER_INDEX
                            pressNext()
                        }
                    }
                    else -> {
                        cursorIndex++
                        val contentEvent = getContentEventFromIndex(cursorIndex)

                        if (currentPage == contentEvent?.pageIndex ?: 0) {
                            listener?.onNextBubbleInSamePage(contentEvent)
                            currentPage = contentEvent?.pageIndex ?: 0
                        } else {
                            listener?.onNextPage(contentEvent)
                            currentPage = contentEvent?.pageIndex ?: 0
                        }
                    }
                }
            }
            DISPLAY_ADS -> {
                isShowAdsBottom = true
                cursorIndex = END_CHAPTER_INDEX
                listener?.onShowAdsBottom()
            }
            DISPLAY_END -> {
                isShowAdsBottom = false
                cursorIndex = END_CHAPTER_INDEX
                listener?.onEndChapter()
            }
        }
    }

    fun checkTypeToDisplayPrevious() {
        currentDisplayType = getPreviousDisplayType(currentDisplayType)

        when (currentDisplayType) {
            DISPLAY_CONTENT -> {
                isShowAdsBottom = false
                when {
                    // At the first event nothing moves and no callback is sent; the type stays
                    // content.
                    cursorIndex == 0 -> {
                        currentDisplayType = getPreviousDisplayType(currentDisplayType)
                    }
                    cursorIndex == END_CHAPTER_INDEX -> {
                        // Leaving the ad returns to the last event with its page redrawn up to it.
                        cursorIndex = maxIndex
                        val contentEvents = getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: emptyList()
                        listener?.onPreviousPage(contentEvents)
                        val lastItem = getLastItem(contentEvents)
                        currentPage = lastItem?.pageIndex ?: 0
                    }
                    else -> {
                        cursorIndex--
                        val contentEvent = getContentEventFromIndex(cursorIndex)
                        if (contentEvent != null && contentEvent.pageIndex == currentPage) {
                            listener?.onPreviousBubbleInSamePage(contentEvent)
                        } else {
                            val contentEvents = getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: emptyList()
                            listener?.onPreviousPage(contentEvents)
                            val lastItem = getLastItem(contentEvents)
                            currentPage = lastItem?.pageIndex ?: 0
                        }
                    }
                }
            }
            DISPLAY_ADS -> {
                isShowAdsBottom = true
                cursorIndex = END_CHAPTER_INDEX
                listener?.onShowAdsBottom()
            }
            DISPLAY_END -> {
                isShowAdsBottom = false
                cursorIndex = END_CHAPTER_INDEX
                pressPrevious()
            }
        }
    }

    fun setListener(listener: StateCallback) {
        this.listener = listener
    }

    /**
     * Replaces the events and resets maxIndex; the cursor, page and display type are left as they
     * were.
     */
    fun setAllContentEvent(list: List<NovelTapContentEvent>) {
        listOfContentEvent.clear()
        listOfContentEvent.addAll(list)
        maxIndex = listOfContentEvent.lastIndex
    }

    fun getContentEventFromIndex(index: Int): NovelTapContentEvent? {
        return if (index < 0 || index >= listOfContentEvent.size) {
            null
        } else {
            listOfContentEvent[index]
        }
    }

    fun getAllContentEventByPageIndex(pageIndex: Int): MutableList<NovelTapContentEvent>? {
        val listOfContent = mutableListOf<NovelTapContentEvent>()
        for (content in listOfContentEvent) {
            if (content.pageIndex == pageIndex) {
                listOfContent.add(content)
            }
        }
        return listOfContent
    }

    /**
     * Finds the page of the event whose bubbleIndex matches, or the last event's page when none
     * does, and keeps the bubbles up to it. Example: page 2 holds bubbles 5, 6 and 7, so
     * bubbleIndex 6 gives 5 and 6. Returns null for an empty list.
     */
    fun getAllContentEventInPageFromBubbleIndex(bubbleIndex: Int): MutableList<NovelTapContentEvent>? {
        return if (listOfContentEvent.isNotEmpty()) {
            val event = listOfContentEvent.firstOrNull { it.bubbleIndex == bubbleIndex }
            val lastItem = getLastItem(listOfContentEvent)
            val list = getAllContentEventByPageIndex(event?.pageIndex ?: lastItem?.pageIndex ?: 0)
            if (list == null) null
            else {
                val listOfContentEventInPageIndex = mutableListOf<NovelTapContentEvent>()
                for (contentEvent in list) {
                    if (contentEvent.bubbleIndex <= bubbleIndex) {
                        listOfContentEventInPageIndex.add(contentEvent)
                    }
                }

                listOfContentEventInPageIndex
            }


        } else {
            null
        }
    }

    /**
     * Maps the sentinels to real positions: END gives the last bubbleIndex, START gives 0, and
     * anything above the last bubbleIndex is clamped to it.
     */
    fun getCurrentIndex() = if (listOfContentEvent.isNotEmpty()) {
        when {
            cursorIndex == END_CHAPTER_INDEX -> getLastItem(listOfContentEvent)?.bubbleIndex ?: 0
            cursorIndex < 0 -> 0
            cursorIndex > getLastItem(listOfContentEvent)?.bubbleIndex ?: 0 -> getLastItem(listOfContentEvent)?.bubbleIndex ?: 0
            else -> cursorIndex
        }
    } else 0

    /**
     * Preview mode always restarts from the first bubble, whatever the percentage.
     */
    fun onStartContent(percentage: Double) {
        if (isShowAdsBottom) return

        if (isInPreviewMode) {
            cursorIndex = START_CHAPTER_INDEX
            currentPage = 0
            pressNext()
        } else {
            // Example with ten events: 1.0 gives 10, clamped here to 9.
            var iIndex = getCurrentIndexFromPercentage(percentage)
            if (iIndex > listOfContentEvent.lastIndex) {
                iIndex = listOfContentEvent.lastIndex
            }

            val contentEventsInPage = getAllContentEventInPageFromBubbleIndex(iIndex)

            // The cursor moves to the last bubble of that page, since the whole page up to it is
            // restored at once.
            iIndex = contentEventsInPage?.let { getLastItem(it) }?.bubbleIndex ?: iIndex
            cursorIndex = iIndex
            currentPage = contentEventsInPage?.let { getLastItem(it) }?.pageIndex ?: 0
            currentDisplayType = DISPLAY_CONTENT
            if (listener?.onRestore(contentEventsInPage) == true) {
                cursorIndex = END_CHAPTER_INDEX
                currentDisplayType = DISPLAY_END
            }
        }

    }

    /**
     * Example: ten events and a current index of 4 give 40.0, on a 0 to 100 scale.
     */
    fun getPercentOfAllRead(plusCurrent: Boolean = false): Double =
            if (listOfContentEvent.isNotEmpty())
                ((getCurrentIndex() + plusCurrent.toInt()) * 100.0 / listOfContentEvent.size)
                else 0.0

    /**
     * Multiplies by the fraction as given: ten events and 0.45 give 4.5, truncated to 4; zero or
     * negative gives 0.
     */
    fun getCurrentIndexFromPercentage(percentage: Double): Int {
        if (listOfContentEvent.isNotEmpty()) {
            val value = listOfContentEvent.size * percentage
            return if (value <= 0) {
                0
            } else {
                value.toInt()
            }
        }

        return 0
    }

    fun getLastItem(list: List<NovelTapContentEvent>) =
            if (list.isEmpty()) null
            else list.last()

    fun setDisableEndView(isDisableEndView: Boolean) {
        this.isDisableEndView = isDisableEndView
    }

    companion object {
        const val START_CHAPTER_INDEX = -1
        const val END_CHAPTER_INDEX = -2

        const val DISPLAY_CONTENT = 1
        const val DISPLAY_ADS = 2
        const val DISPLAY_END = 3
    }
}
