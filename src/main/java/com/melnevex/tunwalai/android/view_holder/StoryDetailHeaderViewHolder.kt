/*
 * Shows a story's introduction in a WebView and lets the user expand or collapse it. bind renders
 * the text through setWebViewDescription, then wires a read-more toggle that switches the WebView
 * height between full and a short fixed height. The HTML comes from segment data run through an
 * HtmlParser template, or from plain detail text passed to HtmlRenderer. Link taps never navigate
 * inside the WebView: they go to UrlUtils unless the user is locked.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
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
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils

import parser.HtmlParser

class StoryDetailHeaderViewHolder(val binding: VhDetailStoryHeaderV2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once when the holder is built, so a later change to the user's lock state is not seen
     * by holders that already exist; a missing user info model counts as unlocked.
     */
    val isLock: Boolean = AppConfig.getInstance().userInfoModel?.isLock ?: false
    val typeFactory = SegmentTypeAdapterFactory()
    /**
     * Gson with the segment adapter factory is used to convert model.segments into ListSegmentInfo
     * by serializing them and parsing them back.
     */
    val gson = GsonBuilder().registerTypeAdapterFactory(typeFactory).create()

    @SuppressLint("SetTextI18n")
    fun bind(
        model: StoryDetailModel?,
        listener: OnStoryDetailAdapterListener?
    ) {
        // Any exception here is swallowed, including a ClassCastException from
        // setWebViewDescription when the item context is not an Activity, so the header simply
        // stays unfilled.
        try {
            val webView = binding.webView
            setWebViewDescription(webView, model)
            binding.layoutReadMore.setOnClickListener {
                val layoutParams = binding.webView.layoutParams
                // MATCH_PARENT marks the expanded state; any other height counts as collapsed, so
                // the first tap always expands.
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Scrolls back to the intro before shrinking so the collapsed header stays in
                    // view.
                    listener?.scrollToIntro(adapterPosition)
                    layoutParams.height =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.story_detail_web_view_short_height)
                    binding.webView.layoutParams = layoutParams
                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_more)
                    binding.imageViewReadMore.rotation = 0F
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = layoutParams
                    binding.textViewSeeMore.setText(R.string.text_story_introduction_see_less)
                    binding.imageViewReadMore.rotation = 180F
                }
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun setWebViewDescription(view: WebView, model: StoryDetailModel?) {
        val context = itemView.context as Activity
        // Example: a model with displayContent Segment goes through the parser path; any other
        // value, or a null model, takes the plain detail path with an empty string as fallback.
        val description = if (model?.displayContent == DisplayContent.Segment) {
            val json = gson.toJson(model.segments)
            // A null parse result falls back to an empty ListSegmentInfo, so the parser always
            // gets a list.
            val segments = gson.fromJson(json, ListSegmentInfo::class.java) ?: ListSegmentInfo()
            val html = HtmlParser(segments, hashMapOf(), null)
            html.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
            html.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)
            html.buildToHtml(itemView.context)
        } else {
            view.settings.textZoom = 90
            val descriptionContent = model?.detail ?: ""
            appendHtmlScript(descriptionContent)
        }
        view.setBackgroundColor(
            Color.parseColor(
                if (!NightModeUtils.isNightMode) itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)
                else itemView.context.getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
            )
        )
        // Consuming long clicks and disabling them stops the text selection menu from appearing on
        // the introduction.
        view.setOnLongClickListener { true }
        view.isLongClickable = false
        view.isHapticFeedbackEnabled = false
        WebView.setWebContentsDebuggingEnabled(false)
        // Both overloads always return true, so the WebView itself never loads a tapped link; the
        // string form serves older platform versions and the request form API 24 and up.
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (isLock) {
                    return true
                }
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (isLock) {
                    return true
                }
                UrlUtils.checkUrl(itemView.context, request?.url.toString())
                return true
            }
        }

        view.settings?.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        // The HTML is loaded through a callback, so content may appear after this method returns,
        // while the view is already made visible below.
        UrlUtils.getDisplayableHtml(context, description) { html ->
                view.loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
        }
        view.visibility = View.VISIBLE

    }

    fun appendHtmlScript(description: String): String {
        return HtmlRenderer.render(description)
    }
}
