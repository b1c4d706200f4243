/*
 * Records formatted-writer calls as a list of segments instead of rendering them: paragraphs hold
 * text nodes, and images and widgets are separate segments. All calls share the segments list.
 * Text, alignment and header calls act on its last element, and first append a fresh
 * SegmentParagraph when the list is empty or ends with something else. Consecutive text of one
 * style collects in one node, while a style change starts a new node. getResult hands back the
 * list itself.
 */
package com.melnevex.library.writer.novel.writer

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.shared.models.novel.model.SegmentWidget
import misatra.isHttp

class ObjectWriter : FormattedTextWriter() {

    /**
     * Grows in call order; getResult returns this same list, not a copy, so later writes still
     * change what a caller holds.
     */
    @JvmField
    var segments: MutableList<BaseSegment> = mutableListOf()

    fun flush() {
    }

    override fun writeText(text: String) {
        // The node returned was either reused because its style already matched or just created
        // with these flags; a null return, when the paragraph has no textNodes list, drops the
        // text.
        val paragraph = getLastTextNode(TextNodeInfo.Default)
        paragraph?.let { temp ->

            if (temp.styleMatch(TextNodeInfo.Default)) {
                // When styleMatch accepts the node, the text is appended, so consecutive writes of
                // one style end up in a single node rather than one node per call.
                temp.text += text
            } else {
                temp.text = text
            }
        }
    }

    override fun writeItalicText(text: String) {
        val paragraph = getLastTextNode(TextNodeInfo.Italic)
        paragraph?.let { temp ->

            if (temp.styleMatch(TextNodeInfo.Italic)) {
                temp.text += text
            } else {
                temp.text = text
            }
        }
    }

    override fun writeBoldText(text: String) {
        val paragraph = getLastTextNode(TextNodeInfo.Bold)
        paragraph?.let { temp ->

            if (temp.styleMatch(TextNodeInfo.Bold)) {
                temp.text += text
            } else {
                temp.text = text
            }
        }
    }

    override fun writeBoldItalicText(text: String) {
        val paragraph = getLastTextNode(TextNodeInfo.Bold_Italic)
        paragraph?.let { temp ->

            if (temp.styleMatch(TextNodeInfo.Bold_Italic)) {
                temp.text += text
            } else {
                temp.text = text
            }
        }
    }

    override fun writeImage(url: String) {
        // getLastSegmentImage always appends a new SegmentImage, so every image is its own segment
        // and the next text call opens a new paragraph after it.
        getLastSegmentImage().let {

            // URLs for which isHttp() holds are stored as imageUrl; anything else is stored as
            // localImagePath.
            if (url.isHttp()) {
                it.imageUrl = url
            } else {
                it.localImagePath = url
            }
        }
    }

    override fun writeWidget(segmentWidget: SegmentWidget) {
        segments.add(segmentWidget)
    }

    override fun setAlignment(alignment: ParagraphAlignment) {
        getLastSegmentParagraph().let {
            // Indent reaches the else branch of parseAlignment and is also stored as "left"; only
            // Left additionally gets UnIndented, which is what tells the two apart.
            it.alignment = parseAlignment(alignment)

            if (alignment == ParagraphAlignment.Left) {
                // The flag is added only when styleFlags is non-null; plus builds a new collection
                // that replaces the old one.
                it.styleFlags = it.styleFlags?.plus(SegmentStyleFlag.UnIndented)
            }
        }
    }

    override fun setHeader() {
        getLastSegmentParagraph().let {
            it.styleFlags = it.styleFlags?.plus(SegmentParagraph.h1)
        }
    }

    override fun setSubHeader() {
        getLastSegmentParagraph().let {
            it.styleFlags = it.styleFlags?.plus(SegmentParagraph.h2)
        }
    }

    override fun startNewParagraph() {
        segments.add(SegmentParagraph())
    }

    fun getResult(): List<BaseSegment> {
        flush()

        return segments
    }

    /* Utilities Function*/
    fun getLastSegmentParagraph(): SegmentParagraph {

        if(segments.isEmpty()){
            startNewParagraph()
        }else{
            val last = segments.last()
            
            if(last !is SegmentParagraph){
                startNewParagraph()
            }
        }

        // Both branches above leave a SegmentParagraph as the last element, so the cast holds.
        return segments.last() as SegmentParagraph
    }

    fun getLastSegmentImage(): SegmentImage {
        val segmentImage = SegmentImage()

        segments.add(segmentImage)

        return segmentImage
    }

    fun getLastTextNode(styleFlags: Set<TextNodeStyleFlag>): TextNodeInfo? {
        var paragraph = getLastSegmentParagraph()
        paragraph.textNodes?.let { list ->

            if (list.isEmpty()) {
                // An empty paragraph or a style change appends a new node; its flags are set
                // through list.last(), which expects startNewTextNode to have added the node to
                // this same list.
                startNewTextNode(paragraph)
                list.last().styleFlags = styleFlags
                return list.last()
            } else {

                if (list.last().styleMatch(styleFlags)) {
                    return list.last()
                } else {
                    startNewTextNode(paragraph)
                    list.last().styleFlags = styleFlags
                    return list.last()
                }
            }
        }

        return null
    }

    fun startNewTextNode(paragraphInfo: SegmentParagraph): TextNodeInfo {

        val textNodeInfo = TextNodeInfo()
        (paragraphInfo.textNodes as? MutableList<TextNodeInfo>)?.add(textNodeInfo)

        return textNodeInfo
    }

    fun parseAlignment(alignment: ParagraphAlignment): String {
        // Defaults to "left", so Indent and any value not listed map to it.
        var result = "left"

        when(alignment){
            ParagraphAlignment.Left -> result = "left"
            ParagraphAlignment.Right -> result = "right"
            ParagraphAlignment.Center -> result = "center"
            else -> {}
        }

        return result
    }
}
