/*
 * One point of the writer report chart, with its date string, a count and an earning, mapped by
 * Gson field names.
 */
package com.melnevex.shared.models.writer_report

import com.google.gson.annotations.SerializedName

data class WriterReportChartModel(
    @SerializedName("dataDate")
    val dataDate: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("earning")
    val earning: Int
)
