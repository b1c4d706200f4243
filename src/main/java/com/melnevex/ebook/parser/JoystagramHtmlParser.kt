/*
 * Renders a comment as a single Instagram-style line, a bold username followed by the text, and
 * names "ig_layout.html" as its template.
 */
package com.melnevex.ebook.parser

import model.SocialCommentInfo
import parser.BaseSocialParser

class JoystagramHtmlParser : BaseSocialParser {

    override fun getHtmlLayoutTemplate(): String {
        return "ig_layout.html"
    }

    constructor(hasAppendtoContent: Boolean, mNovelID: String?) : super(hasAppendtoContent, mNovelID)

    override fun generateCommentHtml(content_description: SocialCommentInfo?): String {
        // For example, username "a<b" and text "hi" become "<strong>a&lt;b</strong> hi <br />".
        return "<strong>${escapeHtml(content_description?.username)}</strong> ${escapeHtml(content_description?.text)} <br />"
    }

    private fun escapeHtml(value: String?): String {
        return value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }
}
