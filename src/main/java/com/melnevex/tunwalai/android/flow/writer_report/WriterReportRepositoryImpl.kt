/*
 * Implements the repository by passing each call's arguments unchanged to WriterService and
 * unwrapping the response to its data.items list.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.tunwalai.android.api.apiretro.WriterService

class WriterReportRepositoryImpl constructor(
    private val writerService: WriterService
) : WriterReportRepository {
    override suspend fun getWriterReportComicList(writerId: String): List<WriterReportStoryInfo> {
        // The non-null assertion throws NullPointerException when the service returns null, so
        // callers get an exception instead of an empty list.
        return writerService.getWriterReportComicList(writerId)!!.data.items
    }

    override suspend fun getComicChartWithType(
        writerId: String,
        comicId: String,
        pending_size: Int,
        BY: String,
        period: String
    ): List<WriterReportChartModel> {
        return writerService.getComicChartWithType(
            writerId,
            comicId,
            pending_size,
            BY,
            period
        )!!.data.items
    }
}
