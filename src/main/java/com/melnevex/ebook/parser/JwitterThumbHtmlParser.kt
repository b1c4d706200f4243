/*
 * Produces the same Twitter-style reply markup as JwitterHtmlParser for the "twitter_embed.html"
 * template. The action icons here carry no class="icon". The reply target comes from the
 * constructor, and per-comment name, handle and text come from SocialCommentInfo.
 */
package com.melnevex.ebook.parser

import model.SocialCommentInfo
import parser.BaseSocialParser

class JwitterThumbHtmlParser : BaseSocialParser {
    /**
     * Handle placed after "Replying to" in every comment this instance renders. It is set once in
     * the constructor.
     */
    val replayName:String

    override fun getHtmlLayoutTemplate(): String {
        return "twitter_embed.html"
    }

    constructor(replayuser: String, hasAppendtoContent: Boolean, mNovelID: String?) : super(hasAppendtoContent, mNovelID){
        // Strips plain spaces only; tabs and other whitespace stay.
        replayName=replayuser.replace(" ","")!!
    }

    override fun generateCommentHtml(content_description: SocialCommentInfo?): String {
        // The author handle is the escaped username with spaces removed. The time "2h" and the
        // counts 8, 12 and 9 do not depend on the comment.
        return  "<div class=\"comment\"><div class=\"profile-image\"><img src=\"fb_user.jpg\" /></div><div class=\"reply-content\">" +
                "<div class=\"reply-user\"><strong>"+escapeHtml(content_description?.username) +"</strong> " +
                "<span class=\"profile-account\">@"+escapeHtml(content_description?.username?.replace(" ","")) + " &middot; 2h</span></div><div class=\"reply-to\">" +
                "<span class=\"profile-account\">Replying to</span> <span class=\"profile-link\">@"+escapeHtml(replayName) + "</span></div><div class=\"reply-caption\">"+escapeHtml(content_description?.text) +
                "</div><div class=\"action\"><div class=\"like-button\"><img src=\"ic_social_comment.svg\" /> 8</div><div class=\"comment-button\">" +
                "<img src=\"ic_social_retweet.svg\" /> 12</div><div class=\"share-button\"><img src=\"ic_social_heart.svg\" /> 9</div>" +
                "<div class=\"share-button\"><img src=\"ic_social_email.svg\" /></div></div></div></div>"
    }

    /**
     * Ampersand first keeps "&lt;" from becoming "&amp;lt;"; a null input renders as "null".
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
