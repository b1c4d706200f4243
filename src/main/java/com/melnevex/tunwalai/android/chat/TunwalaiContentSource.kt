/*
 * Supplies chat content to the chat-novel library by requesting the chat's events from a URL-based
 * API and returning them as bubbles. fetchContent hands its callback to requestServiceContent,
 * which either fails at once or sends one request whose listener reports success or error through
 * that same callback.
 */
package com.melnevex.tunwalai.android.chat

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.chat.BaseBubble
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder

class TunwalaiContentSource(val chatUrl: String) : ContentSource {
    /**
     * lastContentID and limit are not passed on, so each call requests the whole chat again.
     */
    override fun fetchContent(lastContentID: Int, limit: Int, callback: CompletionBlockItem) {
        requestServiceContent(callback)
    }

    override fun cancelAllFetching() {
    }

    fun requestServiceContent(item: CompletionBlockItem) {
        // With an empty chatUrl no request is sent and the caller receives a fetch error.
        if (chatUrl.isEmpty()) {
            item.onFectchError()
            return
        }

        InstantUrlAPI(NormalRequestBuilder(), chatUrl).getChatInfo(object : IRequestListener<List<ContentEvent>?> {
            override fun onComplete(result: List<ContentEvent>?) {
                // A null result becomes an empty list, so onValue still fires, with zero bubbles;
                // each ContentEvent becomes one BaseBubble, in order.
                val listContent = result.orEmpty().mapTo(mutableListOf()) { BaseBubble(it) }
                item.onValue(listContent)
            }

            override fun onError(errorInfo: ErrorInfo) {
                item.onFectchError()
            }
        })
    }
}
