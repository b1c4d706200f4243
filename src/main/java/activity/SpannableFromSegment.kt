/*
 * Builds editor text from an already parsed ListSegmentInfo instead of JSON.
 * SegmentJsonObjectToEditor gets null where a JSON string would go, and bindByObject reads the
 * segment list, with a fresh span factory for the parser's activity on each invoke.
 */
package activity

import android.text.Spannable
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.writer.SegmentJsonObjectToEditor

class SpannableFromSegment (val parser: BaseEditEbookActivity.SpannedParser, val listSegment : ListSegmentInfo) {

    operator fun invoke() : Spannable {
        val activity = parser.editNovel
        val editText = parser.editNovel.editText
        val CustomWidgetSpanFactory = BaseEditEbookActivity.CustomWidgetSpanFactory(activity)
        return SegmentJsonObjectToEditor(
            activity,
            editText,
            null,
            CustomWidgetSpanFactory
        ).bindByObject(listSegment)
    }
}
