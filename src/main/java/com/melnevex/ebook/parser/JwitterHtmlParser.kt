/*
 * Renders a Twitter-style reply block for "tw_layout.html". Each comment shows its author's name,
 * an @handle made from that name with spaces removed, and a "Replying to" handle taken once from
 * the constructor. The timestamp ("2h"), the counts (8, 12, 9) and the icons are constant.
 */
package com.melnevex.ebook.parser

import model.SocialCommentInfo
import parser.BaseSocialParser

class JwitterHtmlParser : BaseSocialParser {
    override fun getHtmlLayoutTemplate(): String {
        return "tw_layout.html"
    }

    /**
     * The handle shown after "Replying to". It is fixed per parser instance, so every comment
     * rendered by this parser replies to the same account.
     */
    val replayName:String

    constructor(replayuser: String, hasAppendtoContent: Boolean, mNovelID: String?) : super(hasAppendtoContent, mNovelID) {
        // Only plain spaces are removed, so "Night Owl" becomes "NightOwl". The value is stored
        // unescaped; escaping happens in generateCommentHtml.
        this.replayName=replayuser.replace(" ","")!!
    }

    override fun generateCommentHtml(content_description: SocialCommentInfo?): String {
        return  "<div class=\"comment\"><div class=\"profile-image\"><img src=\"fb_user.jpg\" /></div><div class=\"reply-content\">" +
                "<div class=\"reply-user\"><strong>"+escapeHtml(content_description?.username) +"</strong> " +
                "<span class=\"profile-account\">@"+escapeHtml(content_description?.username?.replace(" ","")) + " &middot; 2h</span></div><div class=\"reply-to\">" +
                "<span class=\"profile-account\">Replying to</span> <span class=\"profile-link\">@"+escapeHtml(replayName) + "</span></div><div class=\"reply-caption\">"+escapeHtml(content_description?.text) +
                "</div><div class=\"action\"><div class=\"like-button\"><img class=\"icon\" src=\"ic_social_comment.svg\" /> 8</div><div class=\"comment-button\">" +
                "<img class=\"icon\" src=\"ic_social_retweet.svg\" /> 12</div><div class=\"share-button\"><img class=\"icon\" src=\"ic_social_heart.svg\" /> 9</div>" +
                "<div class=\"share-button\"><img class=\"icon\" src=\"ic_social_email.svg\" /></div></div></div></div>"
    }

    /**
     * Escapes "&" before the other characters to avoid double-escaping. A null value renders as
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
