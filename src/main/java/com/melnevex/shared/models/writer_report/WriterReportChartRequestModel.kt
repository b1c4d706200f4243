/*
 * Request parameters for chart data: story, type and a date range.
 */
package com.melnevex.shared.models.writer_report

data class WriterReportChartRequestModel(
    val melnevexId: String,
    val type: String,
    val storyId: Int,
    val startDate: String,
    val endDate: String
)
