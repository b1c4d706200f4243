/*
 * Contract for loading size items starting at index, answering through a CompletionBlockItem, and
 * cancelling fetches.
 */
package com.melnevex.lib.chatnovel.services.local.datasource

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem

interface ContentSource {
    fun fetchContent(index: Int, size: Int, callback: CompletionBlockItem)
    fun cancelAllFetching()
}
