package com.melnevex.lib.chatnovel.services.listener

import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.local.ChatStream

/**
 * What ChatStateControl reports to the chat reader while it fetches and plays bubbles; every
 * callback does nothing unless overridden.
 */
internal interface ChatStateDelegate {

    fun changeStateToNormal(position: Int) {}

    fun chatStateControlDisplayMessage(chatStateControl: ChatStateControl, position: Int) {}

    fun chatStateFetchingContent(chatStateControl: ChatStateControl) {}

    fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {}

    fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {}

    fun chatStateControlReadyToStart(chatStateControl: ChatStateControl, isPrefetched: Boolean) {}

    fun chatStateErrorConnection(chatStateControl: ChatStateControl) {}

    fun chatStateControlBufferStatus(chatStateControl: ChatStateControl, status: ChatStream.BufferStatus) {}
}
