/*
 * Renders posts from the tw_layout.html asset. Each comment is a reply card that names the same
 * replied-to account, given to the constructor.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo

class JwitterHtmlParser(replayUser : String, isNightMode: Boolean) : BaseSocialParser(isNightMode) {

    private val replayName = TextUtils.htmlEncode(replayUser.replace(" ", ""))

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val name = TextUtils.htmlEncode(info.username.toString())
        val comment = TextUtils.htmlEncode(info.text.toString())
        // The handle is the commenter's name with spaces removed. The age "2h" and the counts 8,
        // 12 and 9 are fixed text, the same on every reply.
        return "<div class=\"comment\"><div class=\"profile-image\"><img src=\"fb_user.jpg\" /></div><div class=\"reply-content\"><div class=\"reply-user\"><strong>$name</strong> <span class=\"profile-account\">@${TextUtils.htmlEncode(info.username.replace(" ", ""))} &middot; 2h</span></div><div class=\"reply-to\"><span class=\"profile-account\">Replying to</span> <span class=\"profile-link\">@$replayName</span></div><div class=\"reply-caption\">$comment</div><div class=\"action\"><div class=\"like-button\"><img class=\"icon\" src=\"ic_social_comment.svg\" /> 8</div><div class=\"comment-button\"><img class=\"icon\" src=\"ic_social_retweet.svg\" /> 12</div><div class=\"share-button\"><img class=\"icon\" src=\"ic_social_heart.svg\" /> 9</div><div class=\"share-button\"><img class=\"icon\" src=\"ic_social_email.svg\" /></div></div></div></div>"
    }

    /**
     * A fixed template path is used for every post.
     */
    override fun checkContentLanguage(context: Context): String {
        return "tw_layout.html"
    }
}
