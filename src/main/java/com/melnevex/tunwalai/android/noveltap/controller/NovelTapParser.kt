/*
 * Turns a chapter's segment list into an ordered list of bubble events and gives each bubble a
 * page number. parseForOnlineContent drives the flow: it adds a centered title and author bubble,
 * then splits each paragraph into words and packs them greedily into bubbles of at most two screen
 * widths of text. Images and social posts become bubbles that ask for a page of their own, and
 * generatePageIndex then numbers the pages. Text is measured with a shared Paint and Rect, using
 * the reader's font size and line height preferences and the typeface from setFontText, so call
 * setFontText and setFolderPath before parsing. maxLineInPage is recomputed on each parse and caps
 * the summed line counts of the bubbles on one page.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import java.io.File
import java.io.FileInputStream
import org.apache.commons.io.IOUtils
import parser.HtmlParser

class NovelTapParser(private val context: Context) {
    /**
     * Lines one page may hold. parseForOnlineContent sets it through calculateTotalLineInPage, and
     * generatePageIndex reads it, so calling generatePageIndex alone uses the value from the last
     * parse, or 0 before any parse.
     */
    var maxLineInPage = 0
    private var typeFace: Typeface? = null
    /**
     * Four spaces. NovelTapSpannableStringBuilder starts its heading size span at offset 4 to skip
     * this prefix, so the two must keep the same length.
     */
    private val indentString = "    "
    private var mFolderPath: String? = null
    /**
     * Usable width in pixels for one line: the screen width minus 8.toPx() on each side. Every
     * line count divides a measured width by this value.
     */
    private val screenWidth =
        (context.resources.displayMetrics.widthPixels - (8.toPx() + 8.toPx()).toDouble())

    /**
     * Shared by isAvailableSpaceInLine, getNumLineOfText and compareToNormalTextSizeLine. Each of
     * them sets the typeface and text size before it measures, because an earlier call may have
     * left another size on the Paint.
     */
    private val boundsAvailableSpace = Rect()
    private val paintAvailableSpace = Paint()
    private val boundsTotalLine = Rect()
    private val paintTotalLine = Paint()
    /**
     * A text bubble may hold up to this many screen widths of text. parseTextTH passes it as
     * maxLine.
     */
    private val maxLineInOneBubbleTH = 2
    private val maxLineInOneBubbleEN = 4

    fun parseForOnlineContent(
        list: List<GodSegmentInfo>,
        chapterTitle: String,
        writerName: String
    ): List<NovelTapContentEvent> {
        // Round-trips the raw segments through JSON so that the adapter factory can read each one
        // back as its typed segment class.
        val json = Gson().toJson(list)
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()

        // Reading back keeps the order, so arraySegmentInfo[index] and list[index] describe the
        // same segment. The loop below relies on this to pass the raw segment to each parser.
        val arraySegmentInfo = gson.fromJson(json, ListSegmentInfo::class.java)

        val listOfNovelTapContentEvent = ArrayList<NovelTapContentEvent>()
        // Computed before any bubble is built, so the page limit follows the current font and line
        // height preferences.
        maxLineInPage = calculateTotalLineInPage()



        // The header goes first, so it gets page 1 and the chapter text starts on page 2.
        addHeaderBubble(listOfNovelTapContentEvent, chapterTitle, writerName)
        // Segment types not listed here produce no bubble.
        arraySegmentInfo.forEachIndexed { index, segmentInfo ->
            when (segmentInfo.type) {
                SegmentType.Paragraph -> {
                    val itemSegmentParagraph = segmentInfo as SegmentParagraph
                    listOfNovelTapContentEvent.addAll(
                        parseTextTH(
                            list[index],
                            itemSegmentParagraph.isHeader,
                            itemSegmentParagraph.isSubHeader,
                            !itemSegmentParagraph.isUnindented
                        )
                    )
                }
                SegmentType.Image -> listOfNovelTapContentEvent.add(parseImage(list[index]))
                SegmentType.Facebook, SegmentType.Twitter, SegmentType.Instagram -> listOfNovelTapContentEvent.add(
                    parseSocial(list[index])
                )
                else -> {
                }
            }
        }

        return generatePageIndex(listOfNovelTapContentEvent)
    }

    fun parseTextTH(
        itemSegmentParagraph: GodSegmentInfo,
        isH1Style: Boolean,
        isH2Style: Boolean,
        isIndent: Boolean
    ): List<NovelTapContentEvent> {
        // Centered paragraphs are never indented, whatever the segment asks for.
        val isIndentUltimateState =
            if (itemSegmentParagraph.alignment == ParagraphAlignment.Center.value) false else isIndent
        val listOfNovelTapContentEvent = ArrayList<NovelTapContentEvent>()
        val textAlignmentLine = itemSegmentParagraph.alignment
        val itemSpannable =
            convertListOfTextNodeToListOfNovelTapString(
                itemSegmentParagraph.textNodes,
                isH1Style,
                isH2Style,
                isIndentUltimateState
            )
        // Holds the words of the bubble being built and their combined text. The combined text is
        // what gets measured.
        val stackSpannable = StackSpannableText(
            "",
            arrayListOf()
        )
        // The text each word would produce if appended is measured first, including the indent and
        // a trailing space. The word is added only if that text still fits.
        itemSpannable.forEachIndexed { index, novelTapString ->
            val countPredictMaxIndex =
                 if (novelTapString.isIndent) {
                    "$indentString${stackSpannable.stackText}${novelTapString.text} "
                } else {
                    "${stackSpannable.stackText}${novelTapString.text} "
                }

            // Despite its name, this is true when the predicted text still fits within
            // maxLineInOneBubbleTH screen widths. For example, with screenWidth 1000, predicted
            // text 1800 px wide fits, while 2100 px does not and starts a new bubble.
            val isOverLineLimit =
                isAvailableSpaceInLine(
                    countPredictMaxIndex,
                    maxLineInOneBubbleTH,
                    novelTapString.isH1Style,
                    novelTapString.isH2Style
                ).first

            if (isOverLineLimit) {
                // Blank or zero-width words are not added to the stack, although they may still
                // close a bubble in the else branch.
                if (novelTapString.text.isNotBlank() && !novelTapString.text.contains("\u200B")) {
                    // The indent prefix is added only when the stack is empty, which is the
                    // paragraph's first word.
                    val spannableText = if (novelTapString.isIndent && stackSpannable.listOfSpannable.isEmpty()) {
                        "$indentString${novelTapString.text} "
                    } else {
                        "${novelTapString.text} "
                    }
                    val spannableString = NovelTapSpannableStringBuilder(spannableText)
                    // The indent flag reaches the span only for the paragraph's first word, so the
                    // heading size span skips the prefix there and nowhere else.
                    spannableString.setTextStyleNovelTap(
                        novelTapString.isBold, novelTapString.isItalic, if (index == 0) {
                            novelTapString.isIndent
                        } else false, novelTapString.isH1Style, novelTapString.isH2Style
                    )
                    stackSpannable.addSpannableAndSetText(countPredictMaxIndex, spannableString)
                }
            } else {
                // The bubble is full: emit what has been stacked and start a new one with this word
                generateContentEvent(
                    textAlignmentLine,
                    stackSpannable.listOfSpannable.toMutableList(),
                    getNumLineOfText(
                        stackSpannable.stackText,
                        novelTapString.isH1Style,
                        novelTapString.isH2Style
                    )
                )?.let { listOfNovelTapContentEvent.add(it) }
                // This word opens the new bubble. Its indent prefix is kept only if the word is
                // flagged as indented.
                val spannableText = if (novelTapString.isIndent) {
                    "$indentString${novelTapString.text} "
                } else {
                    "${novelTapString.text} "
                }
                val spannableString = NovelTapSpannableStringBuilder(spannableText)
                spannableString.setTextStyleNovelTap(
                    novelTapString.isBold, novelTapString.isItalic, if (index == 0) {
                        novelTapString.isIndent
                    } else false, novelTapString.isH1Style, novelTapString.isH2Style
                )
                stackSpannable.clearBeforeAppendText(spannableString.text, spannableString)

            }
            // After the last word, the stack has not been emitted yet, so it is flushed here as
            // the final bubble. Its line count comes from the stacked text.
            if (index == itemSpannable.lastIndex && novelTapString.text.isNotBlank() && !novelTapString.text.contains(
                    "\u200B"
                )
            ) {
                generateContentEvent(
                    textAlignmentLine,
                    stackSpannable.listOfSpannable.toMutableList(),
                    getNumLineOfText(
                        stackSpannable.stackText,
                        novelTapString.isH1Style,
                        novelTapString.isH2Style
                    )
                )?.let { listOfNovelTapContentEvent.add(it) }
            }


        }
        return listOfNovelTapContentEvent
    }

    fun convertListOfTextNodeToListOfNovelTapString(
        listOfTextNodeInfo: List<TextNodeInfo>?,
        isH1Style: Boolean,
        isH2Style: Boolean,
        isIndent: Boolean
    ): List<NovelTapString> {
        val listOfString = ArrayList<NovelTapString>()
        // A null node list gives an empty result.
        listOfTextNodeInfo?.forEach {
            // Zero-width spaces are removed, and nodes that are blank after removal are skipped.
            val textReplacedEnter = it.text?.replace("\u200B", "")
            if (!textReplacedEnter.isNullOrBlank() && !textReplacedEnter.trim().contains("\u200B")) {
                try {
                    val novelString = NovelTapString().apply {
                        this.text = textReplacedEnter?:""
                        this.isBold = it.isBold()
                        this.isItalic = it.isItalic()
                        this.isH1Style = isH1Style
                        this.isH2Style = isH2Style
                        // Only the first word list added for the paragraph carries the indent. If
                        // the leading nodes are skipped as blank, the first non-blank node gets
                        // it.
                        this.isIndent = if (listOfString.size == 0) isIndent else false
                    }
                    // splitBlankSpace splits the node into words that keep the node's style flags.
                    listOfString.addAll(novelString.splitBlankSpace(novelString.isBold,novelString.isItalic,novelString.isIndent,novelString.isH1Style,novelString.isH2Style))
                } catch (ex: Exception) {
                    // If reading the style or splitting throws, the node is still kept as plain,
                    // unstyled words. The indent here is the paragraph's flag rather than the
                    // first-node rule.
                    NovelTapString().apply {
                        this.text = textReplacedEnter?:""
                        this.isBold = false
                        this.isItalic = false
                        this.isH1Style = false
                        this.isH2Style = false
                        this.isIndent = isIndent
                    }.also {
                        listOfString.addAll(
                            it.splitBlankSpace(
                                it.isBold,
                                it.isItalic,
                                it.isIndent,
                                it.isH1Style,
                                it.isH2Style
                            )
                        )
                    }
                }
            }
        }
        return listOfString
    }

    fun addHeaderBubble(
        listOfNovelTapContentEvent: MutableList<NovelTapContentEvent>, bookTitle: String, authorName: String
    ) {
        val event = NovelTapContentEvent()
        val contentInfo = ContentInfo()
        // Title and author are shown on two lines of one centered bubble.
        val text = "$bookTitle\n$authorName"
        contentInfo.setText(text)
        val spannableText = NovelTapSpannableStringBuilder(text)

        event.setContent(contentInfo)
        event.setType("message")
        event.novelTabBubbleAlignment = ParagraphAlignment.Center.value
        event.isHeaderPage = true
        // A page of its own, and it is marked as the header page. numLine is not set here.
        event.requestShowInOnePage = true

        val listOfSpannableString = listOf(spannableText)
        event.listOfNovelTapSpannableString = listOfSpannableString
        listOfNovelTapContentEvent.add(event)
    }

    /**
     * Gives every bubble its position as bubbleIndex and its page as pageIndex, in place, and
     * returns the same list.
     */
    fun generatePageIndex(listOfNovelTapContentEvent: List<NovelTapContentEvent>): List<NovelTapContentEvent> {
        var calculatedLineInPage = 0
        var currentPage = 0
        // Counts the ordinary bubbles on the current page. The fourth one counted since the last
        // reset opens a new page.
        var countInfoInOnePage = 0
        listOfNovelTapContentEvent.forEachIndexed { index, novelTapContentEvent ->
            novelTapContentEvent.bubbleIndex = index
            calculatedLineInPage += novelTapContentEvent.numLine
            if (novelTapContentEvent.requestShowInOnePage) {
                // Gets a page of its own; the following bubbles start on the next page
                novelTapContentEvent.pageIndex =
                    if (index > 0 && listOfNovelTapContentEvent[index - 1].requestShowInOnePage) currentPage else ++currentPage
                // An own-page bubble gets currentPage + 1, or the still empty currentPage right
                // after another own-page bubble, and the bubbles after it start on the page after
                // it. The header on page 1 therefore puts the first text on page 2.
                currentPage++
                calculatedLineInPage = 0
                countInfoInOnePage = 0
            } else {
                countInfoInOnePage++
                when {
                    // Example with maxLineInPage 10: bubbles of 4, 4 and 3 lines sum to 4, 8 and
                    // then 11, so the third moves to the next page and the running sum restarts at
                    // 3.
                    calculatedLineInPage <= maxLineInPage -> {
                        // The counter reset to 0 includes the bubble that opened the page, so the
                        // first page after an own-page bubble takes three ordinary bubbles and
                        // later pages take four.
                        if (countInfoInOnePage < 4) {
                            novelTapContentEvent.pageIndex = currentPage
                        } else {
                            novelTapContentEvent.pageIndex = ++currentPage
                            calculatedLineInPage = novelTapContentEvent.numLine
                            countInfoInOnePage = 0
                        }
                    }
                    else -> {
                        // Over the line limit: this bubble opens a new page, and its own lines
                        // start the next sum.
                        novelTapContentEvent.pageIndex = ++currentPage
                        calculatedLineInPage = novelTapContentEvent.numLine
                        countInfoInOnePage = 0
                    }
                }
            }

        }
        return listOfNovelTapContentEvent
    }

    fun parseSocial(itemSegmentParagraph: GodSegmentInfo): NovelTapContentEvent {
        val event = NovelTapContentEvent()

        event.setType("message")

        // Copies contentSocial into a ContentSocial through JSON, so that the fields are set on a
        // ContentSocial object.
        val json = Gson().toJson(itemSegmentParagraph.contentSocial)
        val contentInfo = ContentInfo()
        contentInfo.contentSocial = Gson().fromJson(json, ContentSocial::class.java)

        when (itemSegmentParagraph.type) {
            // Other segment types leave the content type unset.
            SegmentType.Facebook -> contentInfo.setType("social/facebook")
            SegmentType.Twitter -> contentInfo.setType("social/twitter")
            SegmentType.Instagram -> contentInfo.setType("social/instagram")
            else -> {
            }
        }

        // With a folder path set, non-empty image URLs are treated as relative and prefixed with
        // it. Blank URLs stay as they are.
        if (mFolderPath != null) {
            if (!contentInfo.contentSocial.userImageUrl.isNullOrBlank())
                contentInfo.contentSocial.userImageUrl =
                    mFolderPath + contentInfo.contentSocial.userImageUrl

            if (!contentInfo.contentSocial.contentImageUrl.isNullOrBlank())
                contentInfo.contentSocial.contentImageUrl =
                    mFolderPath + contentInfo.contentSocial.contentImageUrl
        }

        event.setContent(contentInfo)
        // Social posts always get a page of their own in generatePageIndex.
        event.requestShowInOnePage = true
        return event
    }


    fun parseImage(itemSegmentParagraph: GodSegmentInfo): NovelTapContentEvent {
        val event = NovelTapContentEvent()
        event.setType("message")

        val contentInfo = ContentInfo()
        var url: String? = ""
        // A local file takes priority over imageUrl. Its bytes are embedded as a base64 data URI
        // labeled as PNG.
        if (itemSegmentParagraph.localImagePath != null) {
            try {
                val file = File(itemSegmentParagraph.localImagePath!!)
                // If the file cannot be read, the exception is swallowed and url keeps its initial
                // value.
                url =
                    "data:image/png;base64,${Base64.encodeToString(
                        FileInputStream(file).use {
                            IOUtils.toByteArray(it)
                        }, Base64.DEFAULT
                    )}"
            } catch (ex: Exception) {
            }
        } else {
            // Without a folder path, imageUrl is used unchanged.
            url =
                if (mFolderPath != null) (mFolderPath + itemSegmentParagraph.imageUrl) else itemSegmentParagraph.imageUrl
        }
        contentInfo.setImageUrl(url)
        contentInfo.setType("text")

        event.setContent(contentInfo)

        event.requestShowInOnePage = true

        return event
    }

    fun generateContentEvent(
        alignment: String?,
        listOfSpannableString: MutableList<NovelTapSpannableStringBuilder>,
        numLine: Int
    ): NovelTapContentEvent? {
        // An empty stack yields null, so callers add nothing for it.
        if (listOfSpannableString.isEmpty())
            return null
        val event = NovelTapContentEvent()
        // The bubble's text lives in listOfNovelTapSpannableString. The content text stays empty.
        event.setType("narrative")

        val contentInfo = ContentInfo()
        contentInfo.setText("")
        contentInfo.setType("text")
        event.setContent(contentInfo)
        event.requestShowInOnePage = false
        event.novelTabBubbleAlignment = alignment
        event.numLine = numLine
        event.listOfNovelTapSpannableString = listOfSpannableString
        return event
    }

    fun calculateTotalLineInPage(): Int {
        val fontStyleId = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        val spSize = HtmlParser.getReaderTextSize(fontStyleId, context)

        // The text size comes from the reader's font preference. Line height is the height of a
        // sample string plus 30.toPx(), scaled by lineHeight and extended by paddingHeight.
        paintTotalLine.textSize = spSize*1f
        paintTotalLine.getTextBounds("SAMPLETEXT", 0, 10, boundsTotalLine)
        // Example: a 40 px line with lineHeight 1.2 and paddingHeight 10 gives 58 px. A 2000 px
        // screen gives 2000 / 58 ≈ 34.5, then × 75 / 100 = 25.9, which truncates to 25 lines.
        var expectedLineHeightInPx = (boundsTotalLine.height().toPx() + 30.toPx()).toFloat()
        expectedLineHeightInPx = expectedLineHeightInPx * lineHeight + paddingHeight
        // Only 75% of the screen height is used for text
        return context.resources.displayMetrics.run {
            ((heightPixels / expectedLineHeightInPx) * 75 / 100).toInt()
        }
    }

    fun setFontText(typeFace: Typeface?) {
        // The typeface is used by every later measurement. With null, the Paint has no custom
        // typeface.
        this.typeFace = typeFace
    }

    /**
     * Returns whether the string fits in maxLine screen widths, together with an estimated line
     * count.
     */
    fun isAvailableSpaceInLine(
        stringAtLine: String,
        maxLine: Int,
        isH1Style: Boolean,
        isH2Style: Boolean
    ): Pair<Boolean, Int> {
        val newScreenWidth = screenWidth * maxLine
        val fontStyleId = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        val spSize = HtmlParser.getReaderTextSize(fontStyleId, context)
        paintAvailableSpace.typeface = typeFace
        when {
            // Headings are measured at 1.5 and 1.25 times the reader size, matching the
            // RelativeSizeSpan factors set by NovelTapSpannableStringBuilder.
            isH1Style -> paintAvailableSpace.textSize = spSize*1.5f
            isH2Style -> paintAvailableSpace.textSize = spSize*1.25f
            else -> paintAvailableSpace.textSize = spSize*1f
        }
        paintAvailableSpace.getTextBounds(stringAtLine, 0, stringAtLine.length, boundsAvailableSpace)
        val widthPxAtLines = boundsAvailableSpace.width().toPx().toDouble()
        val leftSpaceInLine = newScreenWidth - widthPxAtLines
        return when {
            isH1Style || isH2Style -> {
                // For headings, the line count is estimated by comparing against the normal size.
                // This call also resets the shared Paint to the normal size.
                val countLine = compareToNormalTextSizeLine(stringAtLine, widthPxAtLines)
                Pair(leftSpaceInLine >= 0, countLine)
            }
            else -> {
                // Body text line count is the measured width over one screen width, rounded up.
                // For example, 2500 px over 1000 px gives 3.
                val lines = Math.ceil(widthPxAtLines / screenWidth).toInt()
                Pair(leftSpaceInLine >= 0, lines)
            }
        }
    }

    /**
     * Same measurement as isAvailableSpaceInLine, but it returns only the line count. parseTextTH
     * uses it for a finished bubble's numLine.
     */
    fun getNumLineOfText(
        stringAtLine: String,
        isH1Style: Boolean,
        isH2Style: Boolean
    ): Int {

        val fontStyleId = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        val spSize = HtmlParser.getReaderTextSize(fontStyleId, context)*1
        paintAvailableSpace.typeface = typeFace
        when {
            isH1Style -> paintAvailableSpace.textSize = spSize*1.5f
            isH2Style -> paintAvailableSpace.textSize = spSize*1.25f
            else -> paintAvailableSpace.textSize = spSize*1f
        }
        paintAvailableSpace.getTextBounds(stringAtLine, 0, stringAtLine.length, boundsAvailableSpace)
        return when {
            isH1Style || isH2Style -> {
                compareToNormalTextSizeLine(
                    stringAtLine,
                    boundsAvailableSpace.width().toPx().toDouble()
                )
            }
            else -> {
                val width = boundsAvailableSpace.width().toPx().toDouble()
                Math.ceil(width / screenWidth).toInt()
            }
        }
    }

    /**
     * Measures the string again at the normal size and scales the heading width by the ratio of
     * heading width to normal width. The *100/100 steps cancel out, so the scaled width is
     * heading² / normal. For example, a heading 300 px wide whose text is 200 px at normal size
     * gives 300 × 1.5 = 450 px, which is 2 lines at screenWidth 350.
     */
    fun compareToNormalTextSizeLine(
        stringAtLine: String,
        widthPxAtLines: Double
    ): Int {
        val fontStyleId = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        val spSize = HtmlParser.getReaderTextSize(fontStyleId, context)
        paintAvailableSpace.typeface = typeFace
        paintAvailableSpace.textSize = spSize*1f
        paintAvailableSpace.getTextBounds(stringAtLine, 0, stringAtLine.length, boundsAvailableSpace)
        val textWidthInPx = boundsAvailableSpace.width().toPx().toDouble()
        val numberToPercent = 100.0
        val expectPercent = widthPxAtLines * numberToPercent / textWidthInPx / numberToPercent
        val multipercentTextWidth = widthPxAtLines * expectPercent
        return Math.ceil(multipercentTextWidth / screenWidth).toInt()
    }

    /**
     * Maps the reader's line height preference 1 to 3 to a multiplier. Any other value falls back
     * to the setting for 3.
     */
    val lineHeight: Float
        get() = when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> 1f
            2 -> 1.2f
            3 -> 1.4f
            else -> 1.4f
        }

    /**
     * Extra pixels added to each line in calculateTotalLineInPage, keyed by the same preference as
     * lineHeight.
     */
    val paddingHeight: Int
        get() = when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> 5.toPx()
            2 -> 10.toPx()
            3 -> 15.toPx()
            else -> 15.toPx()
        }

    /**
     * The folder path is prefixed to relative image URLs in later parseImage and parseSocial
     * calls. It has no effect on bubbles already built.
     */
    fun setFolderPath(path: String) {
        this.mFolderPath = path
    }

    companion object {}

}
