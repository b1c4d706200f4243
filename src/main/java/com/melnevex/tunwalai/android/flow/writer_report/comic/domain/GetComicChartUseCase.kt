/*
 * Fetches the chart data for one comic in a writer report. execute unpacks the five fields of the
 * request model and passes them to the repository's getComicChartWithType, then returns that list
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.domain

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportChartRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository

class GetComicChartUseCase(@JvmField val writerReportRepository: WriterReportRepository) :
    FlowUseCase<WriterReportChartRequestModel, List<WriterReportChartModel>>() {

    override suspend fun execute(parameters: WriterReportChartRequestModel): List<WriterReportChartModel> {
        // Arguments go by position, so keep this order in step with getComicChartWithType:
        // melnevexId, type, storyId, startDate, endDate.
        return writerReportRepository.getComicChartWithType(
            parameters.melnevexId,
            parameters.type,
            parameters.storyId,
            parameters.startDate,
            parameters.endDate
        )
    }
}
