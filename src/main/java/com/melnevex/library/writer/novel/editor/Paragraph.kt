/*
 * A Selection range that also links to the preceding paragraph and marks the final one.
 */
package com.melnevex.library.writer.novel.editor

class Paragraph(start: Int, end: Int, val prevParagraph: Paragraph?, val isLast: Boolean) : Selection(start, end)
