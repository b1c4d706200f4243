/*
 * Builds an Android Spannable from writer callbacks. Text, styled text, images and widgets are
 * queued as pieces of the open paragraph. startNewParagraph then joins the pieces, applies the
 * pending alignment and header style, and appends the paragraph and a line break to the result.
 * Alignment and header settings affect only the paragraph that is open when startNewParagraph
 * runs, and afterwards reset to Indent with no header. getResult flushes an unfinished paragraph,
 * drops the final break and returns the builder itself, so later writes keep adding to that same
 * object.
 */
package com.melnevex.library.writer.novel.parser

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.spans.ResizeImageSpan
import com.melnevex.library.writer.novel.writer.EditorStyleControl
import com.melnevex.library.writer.novel.writer.FormattedTextWriter
import com.melnevex.shared.models.novel.model.SegmentWidget
import misatra.isHttp

class SpannedFormattedTextWriter(
    val activity: Activity,
    val configuration: SpannedFormattedTextWriterConfiguration
) : FormattedTextWriter() {

    /**
     * Holds every finished paragraph; getResult hands out this instance, not a copy.
     */
    private val resultBuilder = SpannableStringBuilder()
    private val editorStyleControl = EditorStyleControl()
    /**
     * Created on first access, which only the http branch of insertImage makes.
     */
    val placeHolderDrawable: Drawable by lazy { configuration.placeHolderDrawableBuilder() }

    /**
     * Pieces of the paragraph being written, in call order.
     */
    private var spanList: MutableList<CharSequence> = mutableListOf()
    private var paragraphAlignment: ParagraphAlignment = ParagraphAlignment.Indent
    private var paragraphHeader: Boolean = false
    private var paragraphSubHeader: Boolean = false

    fun getResult(): Spannable {
        // If the last paragraph was already closed by startNewParagraph, the list is empty and
        // that paragraph's trailing line break stays in the result.
        if (spanList.isNotEmpty()) {
            startNewParagraph()

            // Remove Last End Line Break
            resultBuilder.delete(resultBuilder.length - 1, resultBuilder.length)
        }

        // Reset Value
        spanList = mutableListOf()
        paragraphAlignment = ParagraphAlignment.Indent
        paragraphHeader = false
        paragraphSubHeader = false

        return resultBuilder
    }

    override fun writeText(text: String) {
        spanList.add(text)
    }

    override fun writeItalicText(text: String) {
        val spanItalic = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spanItalic, Typeface.ITALIC, 0, text.length)
        spanList.add(spanItalic)
    }

    override fun writeBoldText(text: String) {
        val spanBold = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spanBold, Typeface.BOLD, 0, text.length)
        spanList.add(spanBold)
    }

    override fun writeBoldItalicText(text: String) {
        val spanBoldItalic = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spanBoldItalic, Typeface.BOLD, 0, text.length)
        editorStyleControl.styleValid(spanBoldItalic, Typeface.ITALIC, 0, text.length)
        spanList.add(spanBoldItalic)
    }

    override fun writeImage(url: String) {
        insertImage(url, configuration.imageWidth)
    }

    override fun writeWidget(segmentWidget: SegmentWidget) {
        // When the configuration yields no span, the widget adds nothing to the paragraph.
        val spanWidget = configuration.createWidgetSpan(segmentWidget)
        spanWidget?.let {
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append("\ufffc")
            spanBuilder.setSpan(it, 0, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanList.add(spanBuilder)
        }
    }

    override fun startNewParagraph() {
        val spanParagraph = SpannableStringBuilder()
        // Inserting each piece at 0 while walking the list backwards keeps the call order: [a, b,
        // c] inserts c, then b before it, then a, giving abc.
        spanList.reversed().forEach {
            spanParagraph.insert(0, it)
        }
        when (paragraphAlignment) {
            ParagraphAlignment.Left -> editorStyleControl.alignLeftValid(
                spanParagraph,
                0,
                spanParagraph.length
            )
            ParagraphAlignment.Center -> editorStyleControl.alignCenterValid(
                spanParagraph,
                0,
                spanParagraph.length
            )
            ParagraphAlignment.Right -> editorStyleControl.alignRightValid(
                spanParagraph,
                0,
                spanParagraph.length
            )
            ParagraphAlignment.Indent -> editorStyleControl.indentValid(
                spanParagraph,
                0,
                spanParagraph.length
            )
        }
        // Header takes precedence, though setHeader and setSubHeader each clear the other already.
        if (paragraphHeader) {
            editorStyleControl.h1Valid(spanParagraph, 0, spanParagraph.length)
        } else if (paragraphSubHeader) {
            editorStyleControl.h2Valid(spanParagraph, 0, spanParagraph.length)
        }
        // The break is appended first and the paragraph inserted just before it, so an empty
        // result plus "Hi" becomes "Hi\n".
        resultBuilder.append("\n")
        resultBuilder.insert(resultBuilder.length - 1, spanParagraph)

        // Reset Value
        spanList = mutableListOf()
        paragraphAlignment = ParagraphAlignment.Indent
        paragraphHeader = false
        paragraphSubHeader = false
    }

    override fun setAlignment(alignment: ParagraphAlignment) {
        paragraphAlignment = alignment
    }

    override fun setHeader() {
        paragraphHeader = true
        paragraphSubHeader = false
    }

    override fun setSubHeader() {
        paragraphHeader = false
        paragraphSubHeader = true
    }

    fun insertImage(pathOrUrl: String, imageWidth: Int) {
        // An empty path adds no piece at all.
        if (pathOrUrl.isEmpty()) return
        val spanBuilder = (SpannableStringBuilder())
        // Http addresses get the shared placeholder drawable with the URL passed along; local
        // paths are decoded right away.
        if (pathOrUrl.isHttp()) {
            spanBuilder.append("\ufffc")
            spanBuilder.setSpan(
                ResizeImageSpan(
                    placeHolderDrawable,
                    pathOrUrl,
                    pathOrUrl,
                    imageWidth,
                ),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            val original: Bitmap? = BitmapFactory.decodeFile(pathOrUrl)
            // If decoding fails, the empty builder is still queued, so the image adds no visible
            // content.
            if (original != null) {
                spanBuilder.append("\ufffc")
                val value = ResizeImageSpan(
                    BitmapDrawable(activity.resources, original),
                    pathOrUrl,
                    pathOrUrl,
                    imageWidth
                )
                spanBuilder.setSpan(value, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        spanList.add(spanBuilder)
    }
}
