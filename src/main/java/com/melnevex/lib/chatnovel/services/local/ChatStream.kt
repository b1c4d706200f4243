/*
 * Serves chat bubbles one at a time from a local buffer filled by a ContentSource request of up to
 * 50 items. next() hands out the bubble at the read cursor, or parks the caller's callback and
 * starts a fetch. When the fetch answers, the parked callback is replayed through next(). A
 * prefetch threshold splits the first items of a response off as history for a separate callback,
 * so only the rest enter the buffer. Status changes go to an optional listener registered with
 * handleStateCallBack.
 */
package com.melnevex.lib.chatnovel.services.local

import com.melnevex.lib.chatnovel.services.local.datasource.CallbackBubbleListener
import com.melnevex.lib.chatnovel.services.local.datasource.CallbackBufferStatusListener
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.chat.BaseBubble

/**
 * startIndex is where reading resumes. The first fetch still starts at item 0, so the items before
 * startIndex can be handed back as history by a prefetch with startIndex as threshold.
 */
class ChatStream(val contentSource: ContentSource, val startIndex: Int) {

    companion object {}

    /**
     * Sent to the status listener: FETCHING when a request starts, HASNEXT per delivered bubble,
     * END when nothing is left, and FETCHERROR when a parked caller gets an error.
     */
    enum class BufferStatus {
        FETCHING, HASNEXT, END, FETCHERROR
    }

    private val bufferBubbles = ArrayList<BaseBubble>()
    /**
     * Number of items requested from the source per fetch.
     */
    private val bufferSize = 50
    private var isEnd: Boolean = false
    private var isFetching: Boolean = false
    /**
     * Set once a non-null response arrives; together with isFetching it blocks any further fetch.
     */
    private var isFetched: Boolean = false
    private var remoteCurrentIndex = 0
    /**
     * Read cursor into bufferBubbles for the next bubble handed out.
     */
    private var currentBufferIndex: Int = 0
    private var holdCallback: CallbackBubbleListener? = null
    private var callBackStatus: CallbackBufferStatusListener? = null


    fun hasNextInBuffer() = this.currentBufferIndex < this.bufferBubbles.size


    /**
     * True when fewer than five buffered bubbles remain unread, which includes an empty buffer,
     * where 0 > -5.
     */
    fun shouldPrefetch() = this.currentBufferIndex > this.bufferBubbles.size - 5 &&
            !this.isEnd && !this.isFetching


    /**
     * The callback must be non-null whenever a bubble or the end is delivered. While a fetch is
     * pending the callback is only parked, and a later call replaces it, so only the latest
     * waiting caller is answered.
     */
    fun next(holdCallback: CallbackBubbleListener?) {
        prefetch()
        if (this.hasNextInBuffer()) {
            val data = this.bufferBubbles[this.currentBufferIndex]
            holdCallback!!.callback(data)
            this.currentBufferIndex += 1
            callBackStatusInNeed(BufferStatus.HASNEXT)
        } else {
            if (this.isEnd) {
                callBackStatusInNeed(BufferStatus.END)
                holdCallback!!.callback(null)
            } else {
                this.holdCallback = holdCallback
                fetchBubbleIfNeed()
            }
        }
    }


    /**
     * A null threshold is treated as 0.
     */
    fun prefetch(threshold:Int? = 0, data:((List<BaseBubble>, Int)-> Unit)? = null) {
        if (shouldPrefetch()) {
            fetchBubbleIfNeed(threshold?:0, data)
        }
    }

    fun onErrorConntection(listener: CallbackBubbleListener?) {
        callBackStatusInNeed(BufferStatus.FETCHERROR)
        listener!!.callback(null)
    }


    /**
     * Example: with threshold 10 and a 30-item response, the first 10 bubbles go to onPrefetched
     * with 30 as the size, 20 enter the buffer, and remoteCurrentIndex moves by 30. A threshold of
     * 40 is clamped to 30, so every item becomes history. The threshold must not be negative,
     * since subList would throw.
     */
    fun fetchBubbleIfNeed(threshold:Int=0, onPrefetched: ((data:List<BaseBubble>, index:Int)-> Unit)? = null) {
        if (!this.isFetching && !this.isFetched) {

            callBackStatusInNeed(BufferStatus.FETCHING)

            this.isFetching = true
            this.contentSource.fetchContent(this.remoteCurrentIndex, this.bufferSize, object : CompletionBlockItem {
                override fun onValue(list:List<BaseBubble>?) {
                    if (list != null) {
                        this@ChatStream.isFetched = true
                        if (!list.isEmpty()) {
                            val maxSize = list.size
                            var threshold= threshold

                            if(threshold>maxSize){
                                threshold = maxSize
                            }

                            val firstPart = list.subList(0,threshold)

                            onPrefetched?.apply {
                                // isTyping is cleared on the same bubble objects; map only builds
                                // a new list around them.
                                val firstPartCopy = firstPart.map {data ->
                                    data.apply { isTyping = false }
                                }
                                onPrefetched(firstPartCopy,maxSize)
                            }

                            this@ChatStream.bufferBubbles.addAll(list.subList(threshold,list.size))
                            this@ChatStream.remoteCurrentIndex += list.size
                        }
                    } else {
                        onFectchError()
                    }
                    // isEnd is set after every response, empty or not, so later reads only drain
                    // the buffer.
                    this@ChatStream.isEnd = true
                    // The parked callback is replayed while isFetching is still true, so the
                    // prefetch inside next() cannot start another request.
                    if(this@ChatStream.holdCallback!=null){
                        this@ChatStream.next(this@ChatStream.holdCallback)
                        this@ChatStream.holdCallback = null
                    }
                    this@ChatStream.isFetching = false
                }

                override fun onFectchError() {
                    // A failure is reported only to a parked caller; with none waiting, nothing is
                    // sent.
                    if(this@ChatStream.holdCallback!=null){
                        this@ChatStream.onErrorConntection(this@ChatStream.holdCallback)
                        this@ChatStream.holdCallback = null
                    }
                    this@ChatStream.isFetching = false
                }
            })
        }
    }

    fun handleStateCallBack(callBack : CallbackBufferStatusListener) {
        this.callBackStatus = callBack
    }

    fun callBackStatusInNeed(status: BufferStatus) {
        // Does nothing until a listener is registered.
        this.callBackStatus?.apply {
            callBackStatus?.currentStatusBuffer(status)
        }
    }
}
