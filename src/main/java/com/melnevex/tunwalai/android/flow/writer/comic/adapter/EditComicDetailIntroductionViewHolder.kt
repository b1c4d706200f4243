/*
 * Binds a comic's introduction card by turning its segment list into the parser's model, rendering
 * it to HTML from an asset template and showing it in a WebView, with a read-more control that
 * switches the WebView between full and short height. bind calls setWebViewDescription first and
 * then wires the toggle. The toggle keeps no state of its own: whether the card is expanded or
 * collapsed is simply the WebView's current layout height. Links tapped inside the page go to
 * UrlUtils and are not loaded in the WebView.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailIntroduction
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

class EditComicDetailIntroductionViewHolder(val binding: EditStoryIntroductionItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The segment adapter factory is registered on gson below and decides how the segment types
     * are serialized and parsed.
     */
    val typeFactory = SegmentTypeAdapterFactory()
    /**
     * This one Gson instance is shared by every setWebViewDescription call made on this holder.
     */
    val gson = GsonBuilder()
        .registerTypeAdapterFactory(typeFactory)
        .create()

    fun bind(introduction: EditComicDetailIntroduction?, onReadMoreClick: ((Int) -> Unit)?) {
        try {
            val webView = binding.webView
            setWebViewDescription(webView, introduction?.segments)

            binding.layoutReadMore.setOnClickListener {
                val lp = binding.webView.layoutParams
                // A MATCH_PARENT height means the card is expanded, so this click collapses it to
                // the short dimension and reports the adapter position; any other height expands
                // it, and the callback fires only when collapsing.
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    onReadMoreClick?.invoke(bindingAdapterPosition)
                    val height = itemView.context.resources.getDimensionPixelSize(R.dimen.story_detail_web_view_short_height)
                    lp.height = height
                    binding.webView.layoutParams = lp

                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_more)
                    binding.imageViewReadMore.rotation = 0f
                } else {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = lp

                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_less)
                    binding.imageViewReadMore.rotation = 180f
                }
            }
        } catch (e: Exception) {
        }
    }

    fun setWebViewDescription(view: WebView, segmentList: List<GodSegmentInfo>?) {
        // The list is round-tripped through JSON to turn it into a ListSegmentInfo; a null list
        // serializes to the JSON literal null, which Gson parses back to null, so the elvis falls
        // back to an empty ListSegmentInfo.
        val json = gson.toJson(segmentList)
        val listSegmentInfo = gson.fromJson(json, ListSegmentInfo::class.java) ?: ListSegmentInfo()
        val htmlParser = HtmlParser(listSegmentInfo, HashMap(), null)
        htmlParser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
        // The template paints the page with the theme background for the current night-mode flag,
        // and the WebView background below is set to the matching window color so the two agree.
        htmlParser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)
        val html = htmlParser.buildToHtml(itemView.context)

        val colorCodeDark = itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
        val colorCodeLight = itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)

        view.setBackgroundColor(Color.parseColor(if (NightModeUtils.isNightMode) colorCodeDark else colorCodeLight))
        view.setOnLongClickListener { true } // disable select word.
        view.isLongClickable = false // disable select word.
        view.isHapticFeedbackEnabled = false // disable select word.
        // This static call turns off remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // Both overloads return true, so the WebView never navigates on its own; the String
        // overload serves devices below API 24 and the WebResourceRequest overload serves API 24
        // and up.
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                UrlUtils.checkUrl(itemView.context, request?.url.toString())
                return true
            }
        }
        // SINGLE_COLUMN fits the content into one column the width of the view.
        view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        UrlUtils.getDisplayableHtml(itemView.context, html) {
            view.loadDataWithBaseURL("http://localhost/", it, "text/html", "utf-8", null)
        }
        view.visibility = View.VISIBLE
    }
}
