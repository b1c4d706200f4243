/*
 * Maps an e-book list response to its e-book entries for the story detail screen.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.EbookInStoryInfo

internal object EbookListMapper : (BaseEbookInStoryList) -> List<EbookInStoryInfo> {
    override fun invoke(it: BaseEbookInStoryList): List<EbookInStoryInfo> {
        // A null data block yields an empty list, so callers never receive null.
        return it.data?.items ?: emptyList()
    }
}
