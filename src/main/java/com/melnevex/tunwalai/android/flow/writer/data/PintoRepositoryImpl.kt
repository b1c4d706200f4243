/*
 * Implements PintoRepository using two services. The writer service supplies a story's ebook id
 * list, and the Pinto API answers detail queries.
 */
package com.melnevex.tunwalai.android.flow.writer.data

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi

class PintoRepositoryImpl(
    private val writerService: WriterService,
    private val pintoService: PintoRetroApi
) : PintoRepository {

    override suspend fun getPintoIdList(
        melnevexId: String,
        storyId: String
    ): PintoEbookIdModel {
        // Returns only the data field of the writer response and drops the wrapper around it.
        return writerService.getStoryPintoIdListAsync(melnevexId, storyId).data
    }

    override suspend fun queryPintoList(modal: DataModal): MultiPintoDetail {
        return pintoService.queryPintoListAsync(modal)
    }
}
