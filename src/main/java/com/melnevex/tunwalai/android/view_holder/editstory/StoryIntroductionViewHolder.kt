/*
 * Renders a story's introduction in a WebView inside a list row and toggles it between a short and
 * a full height. bindData builds the page through setWebViewDescription, then sets a read-more
 * listener that flips the WebView height, the label and the arrow. setWebViewDescription
 * round-trips the segments through a Gson set up with SegmentTypeAdapterFactory to get a
 * ListSegmentInfo. HtmlParser fills an asset template from it, and the page loads over a
 * theme-matched background. Link taps are passed to UrlUtils instead of loading inside the
 * WebView.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

class StoryIntroductionViewHolder(val binding: EditStoryIntroductionItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val typeFactory = SegmentTypeAdapterFactory();
    /**
     * The same Gson both serializes and parses, so the segment type factory applies in both
     * directions.
     */
    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(typeFactory).create()

    fun bindData(
        info: WriterStoryInfo?,
        callback: ((position: Int) -> Unit)?
    ) {
        // Any exception from building the page or setting the listener is swallowed, leaving the
        // row only partly bound.
        try {
            binding.webView.apply {
                setWebViewDescription(this, info?.segments)
            }

            binding.layoutReadMore.setOnClickListener {
                val params = binding.webView.layoutParams
                // A MATCH_PARENT height counts as expanded; only collapsing reports
                // bindingAdapterPosition to the callback, and it does so before shrinking to the
                // short dimension.
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    callback?.invoke(bindingAdapterPosition)
                    params.height = itemView.context.resources.getDimensionPixelSize(R.dimen.story_detail_web_view_short_height)
                    binding.webView.layoutParams = params
                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_more)
                    binding.imageViewReadMore.rotation = 0f
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = params
                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_less)
                    binding.imageViewReadMore.rotation = 180f
                }
            }
        } catch (ex: Exception) {
        }
    }


    fun setWebViewDescription(webView: WebView, segments: List<GodSegmentInfo>?) {

        // For null segments Gson writes "null", fromJson then returns null, and the fallback gives
        // an empty ListSegmentInfo.
        val jsonObjectString: String = gson.toJson(segments)

        val listSegmentInfo: ListSegmentInfo =
            gson.fromJson(jsonObjectString, ListSegmentInfo::class.java) ?: ListSegmentInfo()

        val parser = HtmlParser(listSegmentInfo, hashMapOf(), null)
        parser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
        parser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)

        val htmlBuilder: String = parser.buildToHtml(itemView.context)
        val nightModeColor = itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
        val dayModeColor = itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)

        // The colour is a string for Color.parseColor, which throws on a malformed value;
        // bindData's catch absorbs that.
        val background: String = if (!NightModeUtils.isNightMode) {
            dayModeColor
        } else {
            nightModeColor
        }

        webView.setBackgroundColor(Color.parseColor(background))
        // Consuming long presses, together with the two flags below, blocks text selection and its
        // haptic buzz.
        webView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                return true
            }
        })

        webView.isLongClickable = false
        webView.isHapticFeedbackEnabled = false
        // This is a static switch, so it turns off debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        // Both overloads send the URL to UrlUtils.checkUrl and return true, so the WebView itself
        // never follows a link; a null request passes the string "null".
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                UrlUtils.checkUrl(itemView.context, (request?.url).toString())
                return true
            }
        }

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The HTML reaches the WebView only through this callback; relative links resolve against
        // the localhost base URL.
        UrlUtils.getDisplayableHtml(itemView.context, htmlBuilder) { content: String ->
            webView.loadDataWithBaseURL("http://localhost/", content, "text/html", "utf-8", null)
        }

        webView.visibility = View.VISIBLE
    }

}
