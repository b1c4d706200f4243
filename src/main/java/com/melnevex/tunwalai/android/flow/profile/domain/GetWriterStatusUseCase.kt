/*
 * Fetches the SupportWriterStatusModel for the given string from UserApiService and returns the
 * data field of the response.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetWriterStatusUseCase(private val service: UserApiService) :
    FlowUseCase<String, SupportWriterStatusModel>() {

    override suspend fun execute(params: String): SupportWriterStatusModel {
        // blockingGet holds the thread until the call completes, so it runs on the IO dispatcher
        // and not on the caller's thread.
        return withContext(Dispatchers.IO) {
            service.inquiryWriterStatus(params).blockingGet().data
        }
    }
}
