/*
 * Renders a list of segments into one HTML page for the ebook reader. buildToHtml walks the
 * segments in order and turns each one into markup. Paragraphs become h1, h2 or p elements, images
 * become data URIs or resolved URLs, social posts become clickable thumbnails, and YouTube videos
 * become iframes. It then reads the reader's line height, font and text size preferences, builds a
 * fresh theme, loads an HTML template from assets and fills its ### placeholders. Callers set the
 * name, colour and theme fields before calling it; the call fills mapSocial and adds to charCount
 * as side effects.
 */
package parser

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64

import androidx.appcompat.app.AppCompatDelegate

import com.melnevex.ebook.parser.FacebookThumbHtmlParser
import com.melnevex.ebook.parser.JwitterThumbHtmlParser
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.parser.JoystagramThumbHtmlParser
import com.ui.ThemeEbook

import java.io.File
import java.io.FileInputStream

import model.ContentSocial

import org.apache.commons.io.IOUtils

/**
 * segments are rendered in iteration order. mapSocial receives each rendered social post under its
 * click id. prefix, when not null, is put in front of image URLs and handed to the social parsers.
 */
open class HtmlParser(
    private val segments: ListSegmentInfo,
    val mapSocial: HashMap<String, ContentSocial>,
    private val prefix: String?
) {
    /**
     * Placeholders in the asset template; buildToHtml replaces every occurrence of each with a
     * computed value.
     */
    private val TAG_FONT = "###FONT###"
    private val TAG_FONT_SIZE = "###FONT_SIZE###"
    private val TAG_LINE_HEIGH = "###LINE_HEIGHT###"
    private val TAG_JOY_CONTENT = "###JOY_CONTENT###"
    private val TAG_BODY_COLOR = "###BODY_COLOR###"
    private val TAG_FONT_COLOR = "###FONT_COLOR###"
    private val TAG_LINE_COLOR = "###LINE_COLOR###"
    private val TAG_CHAPTER_TITLE = "###CHAPTER_TITLE###"
    private val TAG_WRITER_NAME = "###WRITER_NAME###"
    private val TAG_SDK_INT = "###SDK_INT###"
    /**
     * Stores the value with a fixed prefix in front, so reading the property back never returns
     * the bare name.
     */
    var authorName: String = ""
        set(value) {
            field = "โดย : $value"
        }
    var chapterTitle = ""
    var writerName = ""
    var lineHeight = "1"
    /**
     * Overwritten from preferences by getFontFamily on each buildToHtml call.
     */
    var font = "font-nn"
    /**
     * Stays empty until getReaderTextSize runs, which buildToHtml triggers through getFontFamily.
     */
    var textSize = ""


    /**
     * Inline style for the empty placeholder image shown when a social or YouTube segment throws.
     */
    val baseSocialErrorCssStyle = "font-size: 14px; max-width: fit-content;"
    /**
     * Fed to ThemeEbook.refresh only; the social parsers instead get the global AppCompatDelegate
     * night mode.
     */
    var isNightMode = false
    /**
     * Assigned only inside buildToHtml, so reading it before the first build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeBook: ThemeEbook
    var useBackgroundThemeColor = false
    /**
     * When not null, this replaces the theme's font colour in the template.
     */
    var mTextColorString: String? = null


    /**
     * Adds the raw length of every paragraph text node and is never reset here, so repeated builds
     * keep adding to it.
     */
    var charCount = 0

    /**
     * Base directory whose file URI is put in front of relative image URLs when prefix is null,
     * and is given to the social parsers as filePath.
     */
    var folder: File? = null


    open fun buildToHtml(context: Context): String {


        val htmlBuilder = StringBuilder()

        // Ids of the embedded social contents, counted from 1
        var socialIndex = 1
        // socialIndex advances only when a social segment has content and its parser returns
        // without throwing. For example, a Facebook post, then a Twitter post that throws, then an
        // Instagram post get ids 1 and 2.
        for (segment in segments) {
            val segmentBuilder = StringBuilder()
            // Read from the process-wide default on every segment rather than once, so it is
            // independent of the isNightMode field.
            val isNightModeYes =
                AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            when (segment.type) {
                SegmentType.Paragraph -> {
                    segment as SegmentParagraph
                    val isHeader = segment.isHeader
                    val isSubHeader = segment.isSubHeader

                    // Text is HTML-encoded first, so the b and i tags added below are the only
                    // markup in a paragraph.
                    segment.textNodes?.forEach {
                        var text = TextUtils.htmlEncode(it.text)
                        // Counts the raw characters, not the encoded ones, so "&" adds 1 even
                        // though it is written as "&amp;".
                        charCount += it.text?.length ?: 0

                        // Headers ignore bold and italic; when both apply the result nests as
                        // <i><b>text</b></i>.
                        if (!isHeader && !isSubHeader) {
                            if (it.isBold()) {
                                text = "<b>$text</b>"
                            }
                            if (it.isItalic()) {
                                text = "<i>$text</i>"
                            }
                        }
                        segmentBuilder.append(text)
                    }
                    var subHtmlBuilder = segmentBuilder.toString()

                    val textNodes = segment.textNodes
                    // Null or empty node lists, and text that is only whitespace, become a line
                    // break so the paragraph still takes up space. Bold whitespace such as "<b>
                    // </b>" is not blank and is kept.
                    if (textNodes.isNullOrEmpty()) {
                        subHtmlBuilder = "</br>"
                    } else {
                        if (subHtmlBuilder.isNullOrBlank()) {
                            subHtmlBuilder = "</br>"
                        }
                    }

                    // isHeader takes precedence when both header flags are set.
                    val tag = if (isHeader) "h1" else if (isSubHeader) "h2" else "p"
                    // A left alignment without isUnindented produces the same bare tag as an
                    // unknown or null alignment.
                    when (segment.alignment) {
                        "center" -> subHtmlBuilder =
                            "<$tag class='text-center'>$subHtmlBuilder</$tag>"

                        "right" -> subHtmlBuilder =
                            "<$tag class='text-right'>$subHtmlBuilder</$tag>"

                        "left" -> subHtmlBuilder = if (segment.isUnindented) {
                            "<$tag class='text-left'>$subHtmlBuilder</$tag>"
                        } else {
                            "<$tag>$subHtmlBuilder</$tag>"
                        }

                        else -> subHtmlBuilder = "<$tag>$subHtmlBuilder</$tag>"
                    }

                    htmlBuilder.append(subHtmlBuilder)
                }
                SegmentType.Image -> {
                    segment as SegmentImage
                    var fileUrl = ""
                    // A local file wins over imageUrl. It is read whole and embedded as a base64
                    // data URI labelled PNG. If reading fails, the catch leaves fileUrl empty.
                    if (segment.localImagePath != null) {
                        val file = File(segment.localImagePath)
                        var base64String: String? = null
                        try {
                            val fileStorage = FileInputStream(file)
                            val bytes: ByteArray = fileStorage.use { IOUtils.toByteArray(it) }
                            base64String = Base64.encodeToString(bytes, Base64.DEFAULT)
                            fileUrl = "data:image/png;base64,$base64String"
                        } catch (e: Exception) {
                        }
                    } else if (segment.imageUrl != null) {

                        // No separator is inserted after prefix or the folder URI. For a folder
                        // /data/x, imageUrl must therefore start with "/" to resolve to a path
                        // inside that folder.
                        fileUrl = if (prefix != null) {
                            prefix + TextUtils.htmlEncode(segment.imageUrl.toString())
                        } else {
                            TextUtils.htmlEncode(segment.imageUrl.toString())
                                .run {
                                    folder?.let {
                                        Uri.fromFile(it).toString() + this
                                    } ?: this
                                }
                        }

                    }
                    // This is reached even when fileUrl is empty, giving an img with an empty src.
                    htmlBuilder.append("<div><img class='basedefualt' src=\"$fileUrl\" alt=\"IMAGE\"></div>")
                }
                SegmentType.Facebook -> {
                    // A failed cast or a parser exception is caught and replaced with the Facebook
                    // placeholder image. A null contentSocial appends nothing and uses no id.
                    try {
                        segment as BaseSegmentSocial
                        segment.contentSocial?.let {
                            val parser =
                                FacebookThumbHtmlParser(
                                    isNightModeYes,
                                    prefix
                                )
                            folder?.let { folder ->
                                parser.filePath = Uri.fromFile(folder).toString()
                            }
                            // The same ContentSocial object is both parsed and stored in
                            // mapSocial, so the click handler's lookup finds exactly what was
                            // rendered.
                            val data = ContentSocial(it)
                            val html = parser.parse(context, data)
                            // The onclick link carries socialIndex, the same string used as the
                            // mapSocial key below, plus the segment type.
                            htmlBuilder.append("<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$socialIndex&type=${segment.type}';\">$html</div></div>")
                            mapSocial[socialIndex.toString()] = data
                            socialIndex++
                        }
                    } catch (e: Exception) {
                        htmlBuilder.append("<div><img class='basedefualt' src=\"\" alt=\"Facebook\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }
                }
                SegmentType.Twitter -> {
                    // Handles failures the same way as the Facebook branch, with a Twitter
                    // placeholder.
                    try {
                        segment as BaseSegmentSocial
                        segment.contentSocial?.let {
                            // Unlike the other social parsers, this one also takes the username,
                            // which is empty when null.
                            val parser =
                                JwitterThumbHtmlParser(
                                    it.username ?: "",
                                    isNightModeYes,
                                    prefix
                                )
                            folder?.let { folder ->
                                parser.filePath = Uri.fromFile(folder).toString()
                            }
                            val data = ContentSocial(it)
                            val html = parser.parse(context, data)
                            htmlBuilder.append("<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$socialIndex&type=${segment.type}';\">$html</div></div>")
                            mapSocial[socialIndex.toString()] = data
                            socialIndex++
                        }
                    } catch (e: Exception) {
                        htmlBuilder.append("<div><img class='basedefualt' src=\"\" alt=\"Twitter\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }
                }
                SegmentType.Instagram -> {
                    // Handles failures the same way as the Facebook branch, with an Instagram
                    // placeholder.
                    try {
                        segment as BaseSegmentSocial
                        segment.contentSocial?.let {
                            val parser =
                                JoystagramThumbHtmlParser(
                                    isNightModeYes,
                                    prefix
                                )
                            folder?.let { folder ->
                                parser.filePath = Uri.fromFile(folder).toString()
                            }
                            val data = ContentSocial(it)
                            val html = parser.parse(context, data)
                            htmlBuilder.append("<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$socialIndex&type=${segment.type}';\">$html</div></div>")
                            mapSocial[socialIndex.toString()] = data
                            socialIndex++
                        }
                    } catch (e: Exception) {
                        htmlBuilder.append("<div><img class='basedefualt' src=\"\" alt=\"Instagram\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }
                }
                SegmentType.Youtube -> {
                    try {
                        segment as SegmentYoutubeSocial
                        segment.contentYoutube?.let {
                            // The id is URI-encoded; a null id becomes an empty string, giving an
                            // embed URL with no video id. A null contentYoutube appends nothing.
                            val youtubeId = Uri.encode(it.youtubeId ?: "")
                            htmlBuilder.append("<div class='video-embeded'><div class='video-wrapper'><iframe src='http://www.youtube.com/embed/$youtubeId' frameborder='0' allowfullscreen></iframe></div></div>")
                        }
                    } catch (e: Exception) {
                        htmlBuilder.append("<div><img class='basedefualt' src=\"\" alt=\"Youtube\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }
                }
                else -> {
                    // Unknown Segment
                    htmlBuilder.append("<p><!--Unknown Segment--></p>")
                }
            }
        }

        // Preferences are read after the body is built. getFontFamily sets font before textSize,
        // because the text size scale depends on the chosen font.
        lineHeight = getLineHeight(context)
        getFontFamily(context)
        val body = htmlBuilder.toString()


        // A new theme is built on each call, from the flags last given to
        // setUseBackgroundThemeColor.
        themeBook = ThemeEbook().apply {
            refresh(context, useBackgroundThemeColor, isNightMode)
        }


        // Uses the overridable template name; the use block closes the asset stream.
        val inputStream = context.assets.open(getHtmlTemplateFilefromAsset())
        var output = inputStream.use { IOUtils.toString(it) }

        // replace with ignoreCase false swaps every exact occurrence of the tag.
        output = output.replace(TAG_BODY_COLOR, themeBook.cssBgColor, false)

        mTextColorString?.let {
            output = output.replace(TAG_FONT_COLOR, it, false)
        } ?: run {
            output = output.replace(TAG_FONT_COLOR, themeBook.fontColor, false)
        }

        output = output.replace(TAG_FONT_SIZE, textSize, false)

        output = output.replace(TAG_FONT, font, false)
        output = output.replace(TAG_LINE_HEIGH, lineHeight, false)

        output = output.replace(TAG_LINE_COLOR, themeBook.lineColor, false)
        // The title and writer name are HTML-encoded, while colour, font and size values go in
        // unencoded.
        output = output.replace(TAG_CHAPTER_TITLE, TextUtils.htmlEncode(chapterTitle), false)
        output = output.replace(TAG_WRITER_NAME, TextUtils.htmlEncode(writerName), false)

        // The body is inserted after most tags are filled, so chapter text spelling those tags
        // stays as written. The SDK_INT tag is replaced afterwards, so it would still be replaced
        // inside the body.
        output = output.replace(TAG_JOY_CONTENT, body, false)
        output = output.replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString(), false)

        return output
    }

    /**
     * Only takes effect if called before buildToHtml, which reads both flags when it builds the
     * theme.
     */
    fun setUseBackgroundThemeColor(useBackgroundThemeColor: Boolean, isNightMode: Boolean) {
        this.useBackgroundThemeColor = useBackgroundThemeColor
        this.isNightMode = isNightMode
    }

    /**
     * Subclasses can point at a different asset template; getHtmlTemplateFilefromAsset returns
     * this value.
     */
    open var htmlTemplateFileFromAsset: String = "obhtml_template_ebook.html"

    /**
     * Maps a stored level to a CSS line height: 1 gives 1.2, 2 gives 1.5, and any other value,
     * including 0, gives 2.0.
     */
    fun getLineHeight(context: Context): String {
        return when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> "1.2"
            2 -> "1.5"
            else -> "2.0"
        }
    }

    /**
     * Returns nothing; it sets font from preferences and then recomputes textSize for that font.
     */
    fun getFontFamily(context: Context) {
        font = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        getReaderTextSize(
            context
        )
    }

    /**
     * Scales the stored size by font: font-ss and font-nn at 1x, font-hh at 1.6, font-laa at 1.2,
     * anything else at 1.4. Scaled results are Double strings, so size 10 gives "16.0" for font-hh
     * but "10" for font-ss.
     */
    fun getReaderTextSize(
        context: Context
    ) {
        val readerTextSize = SharePrefNovelUtils.getReaderTextSize(context)
        textSize = when {
            font == "font-ss" -> {
                (readerTextSize).toString()
            }
            font == "font-nn" -> {
                (readerTextSize).toString()
            }
            font == "font-hh" -> {
                (readerTextSize * 1.6).toString()
            }
            font == "font-laa" -> {
                (readerTextSize * 1.2).toString()
            }
            else -> {
                (readerTextSize * 1.4).toString()
            }
        }
    }

    companion object {
        /**
         * Uses the same scale factors as the instance method but for a given font, with no
         * instance needed. It truncates to Int, so size 13 with font-laa gives 15.6, which becomes
         * 15.
         */
        fun getReaderTextSize(
            font: String,
            context: Context
        ): Int {
            val readerTextSize = SharePrefNovelUtils.getReaderTextSize(context)
            return when (font) {
                "font-ss" -> {
                    (readerTextSize)
                }
                "font-nn" -> {
                    (readerTextSize)
                }
                "font-hh" -> {
                    (readerTextSize * 1.6).toInt()
                }
                "font-laa" -> {
                    (readerTextSize * 1.2).toInt()
                }
                else -> {
                    (readerTextSize * 1.4).toInt()
                }
            }
        }
    }


    /**
     * Stores title as writerName, which buildToHtml HTML-encodes into the WRITER_NAME tag.
     */
    fun setWriterName(context: Context, title: String) {
        writerName = title
    }

    /**
     * Called by buildToHtml to choose which asset to open.
     */
    fun getHtmlTemplateFilefromAsset() = htmlTemplateFileFromAsset

}
