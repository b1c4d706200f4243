/*
 * Same reply-card comments as JwitterHtmlParser, filled into the twitter_embed.html asset. The
 * replied-to account is given to the constructor.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo

class JwitterThumbHtmlParser(replayUser : String, isNightMode: Boolean) : BaseSocialParser(isNightMode) {

    private val replayName = TextUtils.htmlEncode(replayUser.replace(" ", ""))

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val name = TextUtils.htmlEncode(info.username.toString())
        val comment = TextUtils.htmlEncode(info.text.toString())
        // Unlike JwitterHtmlParser, the action images carry no icon class. The age and the counts
        // are fixed text.
        return "<div class=\"comment\"><div class=\"profile-image\"><img src=\"fb_user.jpg\" /></div><div class=\"reply-content\"><div class=\"reply-user\"><strong>$name</strong> <span class=\"profile-account\">@${TextUtils.htmlEncode(info.username.replace(" ", ""))} &middot; 2h</span></div><div class=\"reply-to\"><span class=\"profile-account\">Replying to</span> <span class=\"profile-link\">@$replayName</span></div><div class=\"reply-caption\">$comment</div><div class=\"action\"><div class=\"like-button\"><img src=\"ic_social_comment.svg\" /> 8</div><div class=\"comment-button\"><img src=\"ic_social_retweet.svg\" /> 12</div><div class=\"share-button\"><img src=\"ic_social_heart.svg\" /> 9</div><div class=\"share-button\"><img src=\"ic_social_email.svg\" /></div></div></div></div>"
    }

    /**
     * Besides the icon class, the template file is the only difference from JwitterHtmlParser.
     */
    override fun checkContentLanguage(context: Context): String {
        return "twitter_embed.html"
    }
}
