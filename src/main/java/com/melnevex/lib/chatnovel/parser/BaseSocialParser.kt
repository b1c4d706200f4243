/*
 * Builds a page of HTML for one social post by filling an HTML template from the app assets.
 * Subclasses choose the template file and how a single comment is written. parse opens that
 * template and swaps each placeholder token for HTML-encoded post fields, localized labels and
 * night-mode colours. It then appends the markup of each non-null comment at the comment
 * placeholder. The output depends only on the arguments and on the night-mode flag fixed at
 * construction.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.extension.toInt
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo
import java.io.IOException
import org.apache.commons.io.IOUtils

/**
 * isNightMode sets the text and box colours and the night flag value written into the template.
 */
abstract class BaseSocialParser(val isNightMode: Boolean) {
    /**
     * Returns the markup for one comment. parse calls it once per non-null comment, in list order,
     * and joins the results with no separator.
     */
    abstract fun generateCommentHtml(context: Context, info: SocialCommentInfo): String

    /**
     * Returns the asset path that parse opens. If that asset is missing, the open throws
     * IOException, and parse then returns "error parsing".
     */
    abstract fun checkContentLanguage(context: Context): String

    /**
     * A null post gives an empty string. An IOException gives "error parsing". Any other exception
     * is passed on to the caller.
     */
    fun parse(context: Context, social: ContentSocial?): String {
        var captionHtml = ""
        if (social == null) return captionHtml
        try {
            val htmlLayout = checkContentLanguage(context)
            val stream = context.assets.open(htmlLayout)
            // use closes the asset stream even when reading fails.
            val captionLayout = stream.use { IOUtils.toString(it) }


            captionHtml = captionLayout.replace("###POSITION_USERNAME###", TextUtils.htmlEncode(social.username.toString()), true)
            captionHtml = captionHtml.replace("###POSITION_LOCATION###", TextUtils.htmlEncode(social.location.toString()), false)
            captionHtml = captionHtml.replace("###POSITION_DATETIME###", TextUtils.htmlEncode(social.postDate.toString()), false)
            captionHtml = captionHtml.replace("###POSITION_CAPTION###", TextUtils.htmlEncode(social.contentLabel.toString()), false)
            // Account handle is the username without spaces, or empty when there is none; for
            // example "Jane Doe" becomes "JaneDoe".
            val userNameAccount = if (social.username == null) "" else social.username?.replace(" ", "") ?: ""
            captionHtml = captionHtml.replace("###POSITION_USERIMAGEACCOUNT###", TextUtils.htmlEncode("$userNameAccount"), false)
            // The like count goes in twice: through NumberFormatUtils.getCoolFormat at
            // POSITION_LIKE, and as the raw number at POSITION_LIKE_COUNT.
            captionHtml = captionHtml.replace("###POSITION_LIKE###", NumberFormatUtils.getCoolFormat(social.likeCount), false)
            captionHtml = captionHtml.replace("###POSITION_LIKE_COUNT###", "${social.likeCount}", false)
            captionHtml = captionHtml.replace("###POSITION_COMMENTCOUNT###", NumberFormatUtils.getCoolFormat(social.commentCount), false)
            captionHtml = captionHtml.replace("###POSITION_RETWEET###", NumberFormatUtils.getCoolFormat(social.retweetCount), false)

            captionHtml = captionHtml.replace("###LIKE_TEXT###", context.getString(R.string.like_text_social), false)
            captionHtml = captionHtml.replace("###COMMENT_TEXT###", context.getString(R.string.comment_text_social), false)
            captionHtml = captionHtml.replace("###SHARE_TEXT###", context.getString(R.string.share_text_social), false)
            captionHtml = captionHtml.replace("###YOU_AND###", context.getString(R.string.you_and), false)
            captionHtml = captionHtml.replace("###AND_OTHER###", context.getString(R.string.and_other), false)
            captionHtml = captionHtml.replace("###IS_NIGHT_MODE###", "${isNightMode.toInt()}", false)

            // Night mode gives white text on a dark box; day mode gives black text on a light box.
            captionHtml = captionHtml.replace("###TEXT_COLOR###", if (isNightMode) "#fff" else "#000", false)
            captionHtml = captionHtml.replace("###FLEXBOX_COLOR###", if (isNightMode) "#1D2937" else "#F2FAFC", false)

            if (social.localUserImageUrl != null)
                captionHtml = captionHtml.replace("###POSITION_USERIMAGE###", TextUtils.htmlEncode("file://${social.localUserImageUrl}"), true)
            else
                captionHtml = captionHtml.replace("###POSITION_USERIMAGE###", TextUtils.htmlEncode(social.userImageUrl.toString()), true)

            // There are three cases: local image first, then remote URL, else no image. With no
            // image, the loading class becomes b-content-empty, the placeholder banner src is
            // blanked, and the image class is set to hide-image.
            if (!social.localContentImageUrl.isNullOrEmpty()) {
                captionHtml = captionHtml.replace("###CLASS_IMAGE###", "b-content-loading", true)
                captionHtml = captionHtml.replace("###POSITION_CONTENTIMAGE###", TextUtils.htmlEncode("file://${social.localContentImageUrl}"), true)
            } else if (!social.contentImageUrl.isNullOrEmpty()) {
                captionHtml = captionHtml.replace("###CLASS_IMAGE###", "b-content-loading", true)
                captionHtml = captionHtml.replace("###POSITION_CONTENTIMAGE###", TextUtils.htmlEncode(social.contentImageUrl.toString()), true)
            } else {
                captionHtml = captionHtml.replace("b-content-loading", "b-content-empty", true)
                captionHtml = captionHtml.replace("src=\"banner_placeholder.png\"", "src=\"\"", true)
                captionHtml = captionHtml.replace("###CLASS_IMAGE###", "hide-image", true)
            }

            // Null comments are skipped. An empty list puts an empty string at the comment
            // placeholder.
            val builder = StringBuilder()
            for (commentInfo in social.comments) {
                if (commentInfo != null) {
                    val parsedComment: String = generateCommentHtml(context, commentInfo)
                    builder.append(parsedComment)
                }

            }
            val commentHtml = builder.toString()
            // Comments go in last, so no earlier token replacement touches text inside the comment
            // markup.
            captionHtml = captionHtml.replace("###POSITION_COMMENT###", commentHtml, true)
            return captionHtml
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException was caught above.
        return "error parsing"
    }

    companion object {}
}
