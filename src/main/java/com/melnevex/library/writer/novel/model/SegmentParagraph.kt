/*
 * Text paragraph segment carrying an alignment string, optional style flags and its text nodes;
 * the companion holds ready-made flag sets.
 */
package com.melnevex.library.writer.novel.model

class SegmentParagraph : BaseSegment() {

    var alignment: String? = null
    var styleFlags: Set<SegmentStyleFlag>? = null
    var textNodes: List<TextNodeInfo> = ArrayList()

    /**
     * A null styleFlags reads as false, the same as a set that lacks the flag.
     */
    val isHeader get() = styleFlags?.contains(SegmentStyleFlag.Header) ?: false
    val isSubHeader get() = styleFlags?.contains(SegmentStyleFlag.SubHeader) ?: false
    val isUnindented get() = styleFlags?.contains(SegmentStyleFlag.UnIndented) ?: false

    init {
        super.type = SegmentType.Paragraph
        // This is the same string as ParagraphAlignment.Left.value, so ParagraphAlignment.map
        // turns it into Left.
        this.alignment = "left"
        this.styleFlags = SegmentParagraph.default
        this.textNodes = ArrayList()
    }


    companion object {
        const val serialVersionUID = 9581375182L
        /**
         * These are shared read-only presets; give a paragraph a new set rather than changing one
         * of these.
         */
        val default: Set<SegmentStyleFlag> = setOf()
        val unIndent: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.UnIndented)
        val h1: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.Header)
        val h2: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.SubHeader)
        val h1_UnIndent: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.Header, SegmentStyleFlag.UnIndented)

    }
}
