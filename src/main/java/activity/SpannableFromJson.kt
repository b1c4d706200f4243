/*
 * Turns a JSON segment string into editor text on each invoke by passing the parser's activity,
 * its editText and a new CustomWidgetSpanFactory to SegmentJsonObjectToEditor.bind.
 */
package activity

import android.text.Spannable
import com.melnevex.library.writer.novel.writer.SegmentJsonObjectToEditor

class SpannableFromJson (val parser: BaseEditEbookActivity.SpannedParser, val json : String) {

    operator fun invoke() : Spannable {
        val activity = parser.editNovel
        val editText = parser.editNovel.editText
        val CustomWidgetSpanFactory = BaseEditEbookActivity.CustomWidgetSpanFactory(activity)
        return SegmentJsonObjectToEditor(
            activity,
            editText,
            json,
            CustomWidgetSpanFactory
        ).bind()
    }
}
