/*
 * Turns one SocialCommentInfo into a fixed Facebook-style HTML comment block, and names
 * "fb_layout.html" as the layout template for BaseSocialParser. Only the username and text vary,
 * and both are HTML-escaped; the avatar and the Thai meta line are constant.
 */
package com.melnevex.ebook.parser

import model.SocialCommentInfo
import parser.BaseSocialParser

class FacebookHtmlParser : BaseSocialParser {

    override fun getHtmlLayoutTemplate(): String {
        return "fb_layout.html"
    }

    constructor(hasAppendtoContent: Boolean, mNovelID: String?) : super(hasAppendtoContent, mNovelID)

    override fun generateCommentHtml(content_description: SocialCommentInfo?): String {
        return "<div class=\"comment\"><img src=\"fb_user.jpg\" class=\"profile-image\" alt=\"\"><div><span class=\"profile-name\">" + escapeHtml(content_description?.username) + "</span><span> " + escapeHtml(content_description?.text) + "</span><br /><span class=\"meta\">ถูกใจ&nbsp;&nbsp;ตอบกลับ&nbsp;&nbsp;&nbsp;34 นาทีที่แล้ว</span></div></div>"
    }

    /**
     * "&" is replaced first, so the "&" inside later entities such as "&lt;" is not escaped again.
     * A null value renders as the literal text "null".
     */
    private fun escapeHtml(value: String?): String {
        return value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }
}
