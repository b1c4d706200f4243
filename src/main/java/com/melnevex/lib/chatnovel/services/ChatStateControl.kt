/*
 * Drives a chat-style story one bubble at a time. start() opens a ChatStream over the content
 * source at startIndex and forwards buffer states to the delegate. preFetchToStartIndexInNeed()
 * loads any earlier bubbles and reports readiness, and next() appends bubbles and tells the
 * delegate which index to show. The shared bubbles list grows in next(), shrinks in readBubble and
 * is cleared by terminate. start must run first, since next and the prefetch do nothing while
 * chatStream is null.
 */
package com.melnevex.lib.chatnovel.services

import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.chat.BaseBubble

internal class ChatStateControl(
        private var startIndex: Int,
        listCharacter: List<CharacterInfo>,
        private val delegate: ChatStateDelegate,
        val contentSource: ContentSource) {

    private var chatStream: ChatStream? = null
    var bubbles: MutableList<BaseBubble> = mutableListOf()
        private set(value) {
            field = value
        }
    private var currentEffectState: EFFECT_STATE = EFFECT_STATE.NORMAL
    var characters: List<CharacterInfo>? = listCharacter

    init {
        if (listCharacter == null) {
            characters = ArrayList()
        }
    }


    /**
     * Removing shifts every later bubble down one index.
     */
    fun readBubble(index: Int): BaseBubble {
        return bubbles.removeAt(index)
    }

    fun readPrefetchBubble(): MutableList<BaseBubble> {
        return this.bubbles
    }


    fun next() {
        if (chatStream == null) {
            return
        }

        // While a typing bubble is shown, the next call only ends its effect on the last index
        // instead of reading more; with 3 bubbles, index 2 is switched to normal.
        if (currentEffectState == EFFECT_STATE.TYPING) {
            delegate.changeStateToNormal(bubbles.count() - 1)
            currentEffectState = EFFECT_STATE.NORMAL
            return
        }
        chatStream?.next { bubble ->
            if (bubble == null) {
                return@next
            }

            // Narrative bubbles never enter TYPING even if they report typing.
            if (bubble.isTyping() && bubble.type != "narrative") {
                currentEffectState = EFFECT_STATE.TYPING
            }
            bubbles?.add(bubble)
            // A new bubble is always appended, so its index is count - 1.
            delegate.chatStateControlDisplayMessage(this, bubbles.count() - 1)

        }
    }

    /**
     * Holds the total count from the latest prefetch callback.
     */
    var contentCount = 0
    fun start() {
        chatStream = ChatStream(contentSource, startIndex)
        delegate.chatStateFetchingContent(this)
        chatStream?.handleStateCallBack { state ->
            if (state == ChatStream.BufferStatus.FETCHERROR) {
                this.delegate?.chatStateErrorConnection(this)
                return@handleStateCallBack
            }

            this.delegate?.chatStateControlBufferStatus(this, state)
        }

    }

    fun preFetchToStartIndexInNeed() {
        // Bubbles before startIndex replace the list, and ready-to-start is reported even when
        // none come back.
        if (startIndex > 0) {
            this.delegate.chatStateControlPreFetching(this)
            chatStream?.prefetch(startIndex) { bubbles, totalCount ->
                this.contentCount = totalCount
                if (bubbles != null) {
                    this.bubbles = bubbles.toMutableList().subList(0, bubbles.count())
                    this.delegate.chatStateControlPreFetchFinish(this)
                }
                this.delegate.chatStateControlReadyToStart(this, true)
            }

        } else {
            // From the beginning only the total count is kept, and any bubbles returned are
            // ignored.
            chatStream?.prefetch(0) { bubbles, totalCount ->
                this.contentCount = totalCount
                this.delegate.chatStateControlReadyToStart(this, true)
            }
        }
    }

    fun terminate() {
        contentSource.cancelAllFetching()
        // A later start() then opens the stream from index 0.
        startIndex = 0
        bubbles.clear()
    }

    enum class EFFECT_STATE {
        NORMAL,
        HOLDING,
        TYPING
    }
}
