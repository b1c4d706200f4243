/*
 * Builds the same Facebook-style comment markup as FacebookHtmlParser, but names
 * "facebook_embed.html" as its layout template. The comment's username and text are escaped
 * through escapeHtml, and the rest of the block is constant.
 */
package com.melnevex.ebook.parser

import model.SocialCommentInfo
import parser.BaseSocialParser

class FacebookThumbHtmlParser : BaseSocialParser {

    override fun getHtmlLayoutTemplate(): String {
        return "facebook_embed.html"
    }

    /**
     * Passes both arguments unchanged to BaseSocialParser and keeps no state of its own.
     */
    constructor(hasAppendtoContent: Boolean, mNovelID: String?) : super(hasAppendtoContent, mNovelID)

    override fun generateCommentHtml(content_description: SocialCommentInfo?): String {
        // A null comment still produces a full block, because ?. yields null and escapeHtml
        // renders both the name and the text as "null".
        return "<div class=\"comment\"><img src=\"fb_user.jpg\" class=\"profile-image\" alt=\"\"><div><span class=\"profile-name\">" + escapeHtml(content_description?.username) + "</span><span> " + escapeHtml(content_description?.text) + "</span><br /><span class=\"meta\">ถูกใจ&nbsp;&nbsp;ตอบกลับ&nbsp;&nbsp;&nbsp;34 นาทีที่แล้ว</span></div></div>"
    }

    /**
     * "&" goes first, otherwise "<" → "&lt;" would turn into "&amp;lt;". A null value renders as
     * "null".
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
