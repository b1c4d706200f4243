/*
 * Looks up catalog info for a chapter id and returns its scheduled publish date. It throws
 * TunwalaiErrorException when the date cannot be found.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class ScheduleChapterUseCase(private val repository: CatalogChapterInfoRepository) : FlowUseCase<String, String>() {

    override suspend fun execute(parameters: String): String {
        val catalogChapterInfo = repository.execute(parameters)

        // The run block is reached when the info, its schedule or the date is null. Callers get
        // the same "No Scheduled Date" error in all three cases.
        return catalogChapterInfo?.chapterSchedulePublish?.schedulePublishDate ?: run {
            val errorInfo = ErrorInfo.create(
                "No Scheduled Date"
            )
            throw TunwalaiErrorException.create(errorInfo)
        }
    }
}
