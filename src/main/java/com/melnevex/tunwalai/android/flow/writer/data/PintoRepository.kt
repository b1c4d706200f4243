/*
 * Declares the two suspend calls the Pinto ebook list needs: one fetches a story's ebook ids, the
 * other queries ebook details.
 */
package com.melnevex.tunwalai.android.flow.writer.data

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel

interface PintoRepository {
    suspend fun getPintoIdList(
        melnevexId: String,
        storyId: String
    ): PintoEbookIdModel

    suspend fun queryPintoList(modal: DataModal): MultiPintoDetail
}
