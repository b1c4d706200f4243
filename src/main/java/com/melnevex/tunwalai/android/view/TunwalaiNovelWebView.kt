package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView the novel reader draws a chapter in; the reader's scroll views around it do the
 * scrolling. onRenderedListener is called once per loaded page, at the first draw that has
 * content, so the reader can restore its position only when the chapter is really on screen.
 */
class TunwalaiNovelWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var onRenderedListener: (() -> Unit)? = null

    private var isRenderPending = false

    /**
     * Base settings for chapter pages: local template files and DOM storage are allowed, and text
     * is read as UTF-8. Callers add JavaScript and layout settings themselves.
     */
    fun init() {
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.defaultTextEncodingName = "utf-8"
    }

    override fun loadUrl(url: String) {
        isRenderPending = true
        super.loadUrl(url)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        isRenderPending = true
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isRenderPending && contentHeight > 0) {
            isRenderPending = false
            post { onRenderedListener?.invoke() }
        }
    }
}
