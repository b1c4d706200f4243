/*
 * Renders Facebook-style posts from the fb_layout.html asset. Each comment becomes a row with a
 * fixed profile image, the encoded name and text, and the localized like and reply labels.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.lib.chatnovel.R
import com.melnevex.shared.models.services.model.SocialCommentInfo

class FacebookHtmlParser(isNightMode: Boolean) : BaseSocialParser(isNightMode) {
    /**
     * Name and text are HTML-encoded, but the string resources go in as they are. The comment age
     * is always shown as 34 minutes.
     */
    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val name = TextUtils.htmlEncode(info.username.toString())
        val label = TextUtils.htmlEncode(info.text.toString())
        val like: String = context.getString(R.string.like_text_social)
        val reply: String = context.getString(R.string.reply_text_social)
        val minuteAgo: String = context.getString(R.string.minute_ago_social)

        return "" +
                "<div class=\"comment\"><img src=\"fb_user.jpg\" class=\"profile-image\" alt=\"\">" +
                "<div><span class=\"profile-name\">$name</span><span> $label</span><br /><span class=\"meta\">$like&nbsp;&nbsp;$reply&nbsp;&nbsp;&nbsp;34 $minuteAgo</span></div></div>"
    }

    /**
     * A fixed template path is used for every post.
     */
    override fun checkContentLanguage(context: Context): String {
        return "fb_layout.html"
    }
}
