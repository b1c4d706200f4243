/*
 * Serves chat content from events already in memory. fetchContent ignores offset and limit, wraps
 * every event in a BaseBubble, and passes the whole list to the callback in one synchronous call.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.chat.BaseBubble
import com.melnevex.shared.models.services.model.ContentEvent

class OfflineTunwalaiContentSource(val bubbles: Iterable<ContentEvent>) : ContentSource {

    override fun cancelAllFetching() {
        // do nothing
    }

    override fun fetchContent(offset: Int, limit: Int, callback: CompletionBlockItem) {
        requestServiceContent(callback)
    }

    fun requestServiceContent(block: CompletionBlockItem) {
        val allEvents: MutableList<BaseBubble> = ArrayList(10)
        for (event in bubbles) {
            allEvents.add(BaseBubble(event))
        }
        block.onValue(allEvents)
    }

}
