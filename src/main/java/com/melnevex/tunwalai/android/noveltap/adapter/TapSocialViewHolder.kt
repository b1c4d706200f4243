/*
 * Renders a social-post preview inside a WebView and opens the full post on demand. setInfo picks
 * an HTML parser by the content type string and wraps the parser's output in two wrapper divs.
 * getHtmlContent then merges that markup with the style fields into an asset HTML template, and
 * the result loads with the asset folder as base URL. clickBubble reads the same stored event and
 * hands its social data to PreviewContentUtils for the matching network. The style fields are only
 * read here, so whatever values they hold when setInfo runs end up in the page.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebView
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.parser.FacebookThumbHtmlParser
import com.melnevex.lib.chatnovel.parser.JoystagramThumbHtmlParser
import com.melnevex.lib.chatnovel.parser.JwitterThumbHtmlParser
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NightModeUtils
import org.apache.commons.io.IOUtils
import kotlin.text.Charsets

@SuppressLint("ViewConstructor")
open class TapSocialViewHolder(context: Context, itemView: View, readerConfig : ReaderConfigV2) : ChatView(context, itemView, readerConfig){

    var mContentEvent: ContentEvent? = null
    var webView: WebView = findViewById<View>(R.id.webView) as WebView

    /**
     * CSS values substituted into the template. The defaults are black text on a white background
     * with line height 1.
     */
    var fontColor: String = "#000000"
    var bgColor: String = "#ffffff"
    var lineHeight: String = "1"
    var font: String = "font-nn"
    var textSize: String = ""
    var lineColor: String =
        "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"

    // Fills the asset HTML template's placeholders with the style values and the given body
    fun getHtmlContent(joyContent: String): String {
        // The template is read from assets on every call. The use block closes the stream even if
        // reading fails.
        var content = context.assets.open("tap_social_template.html").use { IOUtils.toString(it, Charsets.UTF_8) }

        // With ignoreCase false, each replace is a literal, case-sensitive match that replaces
        // every occurrence of the marker.
        content = content.replace("###BODY_COLOR###", bgColor, false)
        content = content.replace("###FONT_COLOR###", fontColor, false)
        content = content.replace("###FONT_SIZE###", textSize, false)
        content = content.replace("###FONT###", font, false)
        content = content.replace("###LINE_HEIGHT###", lineHeight, false)
        content = content.replace("###LINE_COLOR###", lineColor, false)
        // The body goes in after the style markers, so marker text inside the body is left alone,
        // except ###SDK_INT###, which is replaced next.
        content = content.replace("###JOY_CONTENT###", joyContent, false)
        // Inserts the device API level as plain digits, for example 33 becomes "33".
        content = content.replace("###SDK_INT###", Build.VERSION.SDK_INT.toString(), false)
        return content
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setInfo(info: ContentEvent?, characterInfo: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        val social = info?.content?.contentSocial
        // An unknown or null type falls back to the Facebook parser. The Twitter parser gets the
        // username, or "" when none is present.
        val htmlParser = when (info?.content?.type) {
            "social/facebook" ->
                FacebookThumbHtmlParser(NightModeUtils.isNightMode)
            "social/twitter" ->
                JwitterThumbHtmlParser(social?.username ?: "", NightModeUtils.isNightMode)
            "social/instagram" ->
                JoystagramThumbHtmlParser(NightModeUtils.isNightMode)
            else -> FacebookThumbHtmlParser(NightModeUtils.isNightMode)
        }

        val htmlString = htmlParser.parse(context, social)
        val bodyContent = "<div class='social-embeded'><div class='social-wrapper'>$htmlString</div></div>"

        // A fully transparent background lets the bubble behind the WebView show through.
        webView.setBackgroundColor(0x00000000)
        // This is a static WebView call, so it applies to every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.defaultFontSize = 13
        webView.settings.allowFileAccess = true
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowContentAccess = true
        webView.isHorizontalScrollBarEnabled = false
        webView.loadDataWithBaseURL("file:///android_asset/", getHtmlContent(bodyContent), "text/html", "utf-8", null)
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {}

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    /**
     * Returns without action when the stored event has no social data or no type. Types other than
     * the three handled ones do nothing.
     */
    fun clickBubble() {
        val social = this.mContentEvent?.content
        val type = social?.type
        val data = social?.contentSocial
        data ?: return
        type ?: return
        val context = this.itemView.context
        when (type) {
            "social/facebook" -> {
                PreviewContentUtils.showFacebook(context, data)
            }
            "social/twitter" -> {
                PreviewContentUtils.showTwitter(context, data)
            }
            "social/instagram" -> {
                PreviewContentUtils.showInstagram(context, data)
            }
            else -> {
            }
        }
    }

    companion object {}

    override fun clearImage() {

    }
}
