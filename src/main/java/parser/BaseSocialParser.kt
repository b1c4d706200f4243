/*
 * Fills an HTML template read from the app's assets with one social post's fields, localized
 * labels and night-mode colors, and returns the finished markup. Subclasses pick the asset through
 * getHtmlLayoutTemplate and render each comment through generateCommentHtml, and parse joins those
 * fragments into the comment slot. Each step replaces one ###…### marker in the same growing
 * string, so later steps see the output of earlier ones. Image sources come from a local path if
 * present, else from prefix or filePath joined to the remote URL.
 */
package parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.ebook.R
import misatra.toInt
import java.io.IOException
import model.ContentSocial
import model.SocialCommentInfo
import org.apache.commons.io.IOUtils
import utils.NumberFormatUtils

/**
 * isNightMode picks the text and box colors and fills the night-mode marker; a non-null prefix
 * takes precedence over filePath as the base for remote image URLs.
 */
abstract class BaseSocialParser(val isNightMode: Boolean, val prefix: String?) {

    /**
     * Used only when prefix is null, and a null value counts as an empty base, so the bare remote
     * URL is emitted.
     */
    var filePath: String? = null

    abstract fun getHtmlLayoutTemplate(): String

    fun parse(context: Context, social: ContentSocial?): String {

        // A null post yields an empty string without opening the template asset.
        if (social == null) return "";


        var sHtml = ""
        try {
            val htmlTemplateInputStream = context.assets.open(getHtmlLayoutTemplate())

            // use closes the asset stream even if reading fails.
            val document = htmlTemplateInputStream.use { IOUtils.toString(it, "UTF-8") }

            sHtml = document.replace(POSITION_USERNAME, TextUtils.htmlEncode(social.username.toString()), true)
            sHtml = sHtml.replace(
                POSITION_LOCATION,
                if (social.location != null) TextUtils.htmlEncode(social.location!!) else ""
            )
            sHtml = sHtml.replace(
                POSITION_DATETIME,
                if (social.postDate != null) TextUtils.htmlEncode(social.postDate!!) else ""
            )
            sHtml = sHtml.replace(
                POSITION_CAPTION,
                if (social.contentLabel != null) TextUtils.htmlEncode(social.contentLabel!!) else ""
            )
            // Spaces are removed before encoding, so a username "a b" fills the account slot as
            // "ab".
            sHtml = sHtml.replace(
                POSITION_USERIMAGE_ACCOUNT,
                if (social.username != null) TextUtils.htmlEncode(social.username!!.replace(
                    " ",
                    ""
                )) else ""
            )
            // The like marker gets the compact form while the like-count marker gets the raw
            // number; the first marker is not a substring of the second, so the order of these two
            // steps does not matter.
            sHtml = sHtml.replace(POSITION_LIKE, NumberFormatUtils.getCoolFormat(social.likeCount))
            sHtml = sHtml.replace(POSITION_LIKE_COUNT, social.likeCount.toString())
            sHtml = sHtml.replace(
                POSITION_COMMENT_COUNT,
                NumberFormatUtils.getCoolFormat(social.commentCount)
            )
            sHtml = sHtml.replace(
                POSITION_RETWEET,
                NumberFormatUtils.getCoolFormat(social.retweetCount)
            )
            sHtml =
                    sHtml.replace(LIKE_TEXT, context.getString(R.string.like_text_social))
            sHtml = sHtml.replace(
                COMMENT_TEXT,
                context.getString(R.string.comment_text_social)
            )
            sHtml =
                    sHtml.replace(SHARE_TEXT, context.getString(R.string.share_text_social))
            sHtml = sHtml.replace(YOU_AND, context.getString(R.string.you_and))
            sHtml = sHtml.replace(AND_OTHER, context.getString(R.string.and_other))
            // The flag is written in its integer form, not as true or false.
            sHtml = sHtml.replace(IS_NIGHT_MODE, isNightMode.toInt().toString())
            sHtml = sHtml.replace(TEXT_COLOR, if (isNightMode) "#fff" else "#000")
            sHtml = sHtml.replace(FLEXBOX_COLOR, if (isNightMode) "#1D2937" else "#F2FAFC")

            //User image
            if (social.localUserImageUrl != null) {
                var localUserImageUrl = social.localUserImageUrl.toString()
                if (!localUserImageUrl.startsWith("file://")) {
                    localUserImageUrl = "file://$localUserImageUrl"
                }
                sHtml = sHtml.replace(POSITION_USERIMAGE, TextUtils.htmlEncode(localUserImageUrl), true)
            } else {
                if (prefix != null) {
                    sHtml = sHtml.replace(POSITION_USERIMAGE, TextUtils.htmlEncode(prefix + social.userImageUrl), true)
                } else {
                    sHtml = sHtml.replace(POSITION_USERIMAGE, TextUtils.htmlEncode((filePath ?: "") + social.userImageUrl), true)
                }
            }


            //Content image
            if (!social.localContentImageUrl.isNullOrEmpty()) {
                var localBookImageUrl = social.localContentImageUrl.toString()
                // Both image branches mark the image element as loading before filling the content
                // image slot.
                sHtml = sHtml.replace(CLASS_IMAGE, "b-content-loading", true)

                if (!localBookImageUrl.startsWith("file://")) {
                    localBookImageUrl = "file://$localBookImageUrl"
                }

                sHtml = sHtml.replace("###POSITION_CONTENTIMAGE###", TextUtils.htmlEncode(localBookImageUrl), true)

            } else if (!social.contentImageUrl.isNullOrEmpty()) {
                // A non-empty remote URL is used only when no local content image exists.
                sHtml = sHtml.replace(CLASS_IMAGE, "b-content-loading", true)
                if (prefix != null) {
                    sHtml = sHtml.replace(
                        "###POSITION_CONTENTIMAGE###",
                        TextUtils.htmlEncode((prefix ?: "") + social.contentImageUrl),
                        true
                    )
                } else {
                    sHtml = sHtml.replace(
                        "###POSITION_CONTENTIMAGE###",
                        TextUtils.htmlEncode((filePath ?: "") + social.contentImageUrl),
                        true
                    )
                }
            }else{
                // With no image at all, any literal loading class already in the template is
                // turned into the empty class, the placeholder banner source is blanked, and the
                // class marker becomes hide-image.
                sHtml = sHtml.replace("b-content-loading", "b-content-empty", true)
                sHtml = sHtml.replace("src=\"banner_placeholder.png\"", "src=\"\"", true)
                sHtml = sHtml.replace(CLASS_IMAGE, "hide-image", true)
            }

            //Comment
            var comment = ""
            // Null entries are skipped, and a null list leaves the comment string empty.
            social.comments?.let { comments ->
                comments.forEach { commentItem ->
                    commentItem?.let {
                        val html = generateCommentHtml(it)
                        comment += html
                    }
                }
            }

            // This replacement also runs when there are no comments, so the marker never reaches
            // the output.
            sHtml = sHtml.replace(POSITION_COMMENT, comment, true)

        } catch (e: IOException) {
            e.printStackTrace()
            return "error parsing"
        }

        return sHtml
    }

    /**
     * parse calls this once per non-null comment, in list order, and concatenates the results.
     */
    abstract fun generateCommentHtml(info: SocialCommentInfo?): String

    /**
     * Markers are matched as literal substrings; some differ from their constant names, such as
     * the account-image and comment-count markers, which have no underscore before their last
     * word.
     */
    companion object {
        private const val TEXT_COLOR = "###TEXT_COLOR###"
        private const val FLEXBOX_COLOR = "###FLEXBOX_COLOR###"
        private const val IS_NIGHT_MODE = "###IS_NIGHT_MODE###"
        private const val YOU_AND = "###YOU_AND###"
        private const val AND_OTHER = "###AND_OTHER###"
        private const val LIKE_TEXT = "###LIKE_TEXT###"
        private const val COMMENT_TEXT = "###COMMENT_TEXT###"
        private const val SHARE_TEXT = "###SHARE_TEXT###"
        private const val POSITION_USERNAME = "###POSITION_USERNAME###"
        private const val POSITION_LOCATION = "###POSITION_LOCATION###"
        private const val POSITION_DATETIME = "###POSITION_DATETIME###"
        private const val POSITION_CAPTION = "###POSITION_CAPTION###"
        private const val POSITION_USERIMAGE_ACCOUNT = "###POSITION_USERIMAGEACCOUNT###"
        private const val POSITION_LIKE = "###POSITION_LIKE###"
        private const val POSITION_LIKE_COUNT = "###POSITION_LIKE_COUNT###"
        private const val POSITION_COMMENT_COUNT = "###POSITION_COMMENTCOUNT###"
        private const val POSITION_RETWEET = "###POSITION_RETWEET###"
        private const val POSITION_USERIMAGE = "###POSITION_USERIMAGE###"
        private const val POSITION_COMMENT = "###POSITION_COMMENT###"
        private const val CLASS_IMAGE = "###CLASS_IMAGE###"
    }
}
