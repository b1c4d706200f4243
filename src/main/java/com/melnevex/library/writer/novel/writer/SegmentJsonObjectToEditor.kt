/*
 * Turns a stored JSON segment list back into styled editor text. bind parses the JSON with Gson,
 * using SegmentTypeAdapterFactory for the segment types, and bindByObject takes an already parsed
 * list. Both go to parseObject, which replays each segment as calls on a
 * SpannedFormattedTextWriter; the writer's getResult is the returned Spannable. These are the same
 * writer calls that ObjectWriter records as segments.
 */
package com.melnevex.library.writer.novel.writer

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.google.gson.GsonBuilder
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.library.writer.novel.parser.SpannedFormattedTextWriter
import com.melnevex.library.writer.novel.parser.SpannedFormattedTextWriterConfiguration
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.novel.model.SegmentWidget
import java.util.Locale

class SegmentJsonObjectToEditor(
    val activity: Activity,
    @JvmField val view: View,
    @JvmField val json: String?,
    @JvmField val widgetSpanFactory: WidgetSpanFactory?
) {

    fun bind(): Spannable {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()

        // Any exception while parsing or replaying, such as malformed JSON, yields an empty
        // SpannableStringBuilder rather than propagating.
        return try {
            val list = gson.fromJson(json, ListSegmentInfo::class.java)
            parseObject(list)
        } catch (e: Exception) {
            SpannableStringBuilder()
        }
    }

    fun bindByObject(segments: ListSegmentInfo): Spannable {

        return parseObject(segments)
    }

    fun getAlignment(alignment: String?, isIndent: Boolean): ParagraphAlignment {
        // Matching ignores case, and Locale.US keeps lowercasing independent of the device locale.
        // A null or unknown alignment becomes Indent, and "left" becomes Indent unless isIndent is
        // false; for example, ("LEFT", false) gives Left.
        return when (alignment?.lowercase(Locale.US)) {
            "left" -> {
                if (isIndent) ParagraphAlignment.Indent else ParagraphAlignment.Left
            }
            "center" -> {
                ParagraphAlignment.Center
            }
            "right" -> {
                ParagraphAlignment.Right
            }
            else -> ParagraphAlignment.Indent
        }
    }

    fun getSpannedFormattedTextWriter(): SpannedFormattedTextWriter {
        // Images are sized to the view's content width, read at call time; a view not yet laid out
        // has width 0, giving 0 minus its padding.
        val segmentWidth = view.width - view.paddingLeft - view.paddingRight
        val configuration = SpannedFormattedTextWriterConfiguration(
            placeHolderDrawableBuilder = {
                activity.getDrawable(R.mipmap.ic_launcher)!!
            },
            imageWidth = segmentWidth,
            widgetSpanFactory = widgetSpanFactory
        )
        return SpannedFormattedTextWriter(activity, configuration)
    }

    fun parseObject(segments: ListSegmentInfo): Spannable {
        val writer = getSpannedFormattedTextWriter()

        for (index in 0 until segments.size) {
            val segment = segments[index]

            // Images and widgets both go through writeWidget and are always centered.
            if (segment is SegmentImage) {
                writer.writeWidget(segment)
                writer.setAlignment(ParagraphAlignment.Center)
            } else if (segment is SegmentWidget) {
                writer.writeWidget(segment)
                writer.setAlignment(ParagraphAlignment.Center)
            } else if (segment is SegmentParagraph) {
                val paragraph = segment
                paragraph.textNodes.forEach {
                    // A null styleFlags counts as neither bold nor italic, and a null text is
                    // written as an empty string.
                    val isBold = it.styleFlags?.contains(TextNodeStyleFlag.Bold) ?: false
                    val isItalic = it.styleFlags?.contains(TextNodeStyleFlag.Italic) ?: false

                    if (isBold && isItalic) {
                        // Bold and Italic
                        writer.writeBoldItalicText(it.text ?: "")
                    } else if (isBold) {
                        // Bold
                        writer.writeBoldText(it.text ?: "")
                    } else if (isItalic) {
                        // Italic
                        writer.writeItalicText(it.text ?: "")
                    } else {
                        // Normal
                        writer.writeText(it.text ?: "")
                    }
                }
                // Alignment and header flags are applied after the paragraph's text. isUnindented
                // is negated, so an unindented "left" paragraph maps to Left.
                writer.setAlignment(getAlignment(paragraph.alignment, !paragraph.isUnindented))

                if (paragraph.isHeader) {
                    writer.setHeader()
                }

                if (paragraph.isSubHeader) {
                    writer.setSubHeader()
                }
            }

            // A break goes between segments but not after the last one; for example, three
            // segments get breaks after indices 0 and 1, so no trailing empty paragraph is added.
            if (index < segments.size - 1)  {
                writer.startNewParagraph()
            }
        }

        return writer.getResult()
    }
}
