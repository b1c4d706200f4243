/*
 * Turns a chapter's segment list into the reader's content events and hands them to the fragment's
 * tap control. A writer-note event is appended when the chapter has a note. The parser's font is
 * set first so that parsing uses the fragment's typeface.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent

internal fun convertDataToNovelFormatWork(
    godSegmentInfoList: List<GodSegmentInfo>,
    fragment: NovelTapReaderFragment
) {
    fragment.parser.setFontText(fragment.typeFace)
    val allContentEvent = fragment.parser.parseForOnlineContent(
        godSegmentInfoList,
        fragment.getChapterName(),
        "by : " + fragment.getWriterName()
    ).toMutableList()
    // Append the writer's note as a final bubble when the chapter has one
    if (!fragment.mChapterDetail?.writerNote.isNullOrEmpty()) {
        val writerNoteEvent = NovelTapContentEvent()
        writerNoteEvent.type = "writer_note"
        val contentInfo = ContentInfo()
        contentInfo.type = "writer_note"
        contentInfo.text = fragment.mChapterDetail?.writerNote!!
        writerNoteEvent.content = contentInfo
        // bubbleIndex equals the list size before the add, so the note takes the next index: for
        // example, 12 parsed events give it index 12.
        writerNoteEvent.bubbleIndex = allContentEvent.size
        allContentEvent.add(writerNoteEvent)
    }
    fragment.novelTapControl.setAllContentEvent(allContentEvent)
}
