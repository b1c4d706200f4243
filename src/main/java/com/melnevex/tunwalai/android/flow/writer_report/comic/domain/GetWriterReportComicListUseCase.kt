/*
 * Builds the comic list for a writer report. It fetches the comics for the given string, then
 * returns them behind one leading WriterReportAll entry that holds their count.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.domain

import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository

class GetWriterReportComicListUseCase(@JvmField val writerReportRepository: WriterReportRepository) :
    FlowUseCase<String, List<WriterReportItem>>() {

    override suspend fun execute(parameters: String): List<WriterReportItem> {
        val list = ArrayList<WriterReportItem>().apply {
            val comicList = writerReportRepository.getWriterReportComicList(parameters)
            // The summary is added before the comics, so index 0 is always WriterReportAll. For
            // example, 3 fetched comics give a 4-item list headed by WriterReportAll(3). An empty
            // fetch still yields one item.
            add(
                WriterReportAll(comicList.size)
            )
            addAll(comicList)
        }
        return list
    }
}
