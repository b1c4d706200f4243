/*
 * Names the embed layout template and renders each comment as a bold, HTML-escaped username, then
 * the escaped text and a line break.
 */
package com.melnevex.tunwalai.android.parser

import android.text.TextUtils

import model.SocialCommentInfo

import parser.BaseSocialParser

class JoystagramThumbHtmlParser constructor(isArchive: Boolean, itemUrl: String?) :
    BaseSocialParser(isArchive, itemUrl) {

    override fun getHtmlLayoutTemplate(): String = "instagram_embed.html"

    override fun generateCommentHtml(info: SocialCommentInfo?): String {
        val sb = StringBuilder()
        sb.append("<strong>").append(encodeHtml(info?.username)).append("</strong>")
        sb.append(" ").append(encodeHtml(info?.text)).append(" ").append("<br />")
        return sb.toString()
    }

    /**
     * Escapes characters such as < and & so comment text shows as text rather than markup. A null
     * value passes through as null.
     */
    private fun encodeHtml(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }
}
