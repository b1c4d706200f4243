/*
 * Defines the suspending data source for writer reports: a writer's comic list and, for each
 * comic, chart points selected by the size, BY and period arguments.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo

interface WriterReportRepository {
    suspend fun getWriterReportComicList(writerId: String): List<WriterReportStoryInfo>

    suspend fun getComicChartWithType(
        writerId: String,
        comicId: String,
        pending_size: Int,
        BY: String,
        period: String
    ): List<WriterReportChartModel>
}
