/*
 * Same comment markup as JoystagramHtmlParser, but filled into the instagram_embed.html asset.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo

class JoystagramThumbHtmlParser(isNightMode: Boolean) : BaseSocialParser(isNightMode) {
    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val name = TextUtils.htmlEncode(info.username.toString())
        val label = TextUtils.htmlEncode(info.text.toString())
        // Each comment ends with a line break, so the joined comments stack one per line.
        return "<strong>$name</strong> $label <br />"
    }

    override fun checkContentLanguage(context: Context): String {
        return "instagram_embed.html"
    }
}
