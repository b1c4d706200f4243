/*
 * Connects a reader WebView to link handling and page callbacks. setDelegate installs the two
 * clients and stores the activity weakly along with the social map. It also routes the
 * constructor's finished callback to the view's render listener. Every link tap is intercepted: a
 * locked user gets nothing, otherwise the URL goes to UrlUtils.checkUrl and then checkLink, which
 * may open a social preview chosen from the map. clearDelegate restores a plain client and an
 * empty render listener.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import model.ContentSocial
import utils.PreviewContentUtils
import com.melnevex.tunwalai.android.view.TunwalaiNovelWebView

class NovelReaderWebClient(
    val onPageStarted: () -> Unit,
    val onPageFinished: () -> Unit
) {
    private var mWebView: WebView? = null
    private var mSocial: HashMap<String, ContentSocial> = hashMapOf()
    /**
     * Held weakly so this client does not keep a finished activity alive; once the activity is
     * collected, checkLink is skipped.
     */
    private var mActivity: WeakReference<Activity>? = null
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let { Log.d("Kondee", "onConsoleMessage : ${it.message()}") }
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private val webClient = object : WebViewClient() {
        @SuppressWarnings("deprecation")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            val isLock = AppConfig.getInstance()?.userInfoModel?.isLock ?: false
            if(isLock) return true
            UrlUtils.checkUrl(view.context, url)
            mActivity?.get()?.let {
                checkLink(it, Uri.parse(url))
            }
            return true
        }
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Same flow as the string overload, reading the URL from the request that newer
            // platform versions pass.
            val isLock = AppConfig.getInstance()?.userInfoModel?.isLock ?: false
            if(isLock) return true
            UrlUtils.checkUrl(view.context, request.url.toString())
            mActivity?.get()?.let { checkLink(it, request.url) }
            return true
        }

        // Only the start of a page is reported from here; the finish is reported through the
        // view's render listener set in setDelegate.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageStarted.invoke()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    fun setDelegate(activity: Activity, webView: TunwalaiNovelWebView, mapSocial: HashMap<String, ContentSocial>) {
        mWebView = webView
        mActivity = WeakReference(activity)
        this.mSocial = mapSocial
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webClient
        // Page finish reaches callers through the view's render listener, not through webClient's
        // onPageFinished.
        webView.onRenderedListener = onPageFinished
    }

    fun clearDelegate(webView: WebView) {
        // A fresh default client replaces webClient, so taps no longer reach checkLink or the lock
        // check.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null
        (webView as? TunwalaiNovelWebView)?.onRenderedListener = {}
    }

    /**
     * Opens a preview only when type is present and id matches a map key. For example
     * "?type=social/twitter&id=42" with key "42" in the map calls showTwitter, while any other
     * type value does nothing.
     */
    fun checkLink(context: Context, uri: Uri) {
        // getQueryParameter throws UnsupportedOperationException for opaque URIs such as mailto:,
        // and the catch turns that into a silent no-op.
        try {
            val type = uri.getQueryParameter("type")
            val id = uri.getQueryParameter("id")
            val socialType = mSocial[id]
            val uriType = uri.getQueryParameter("type")
            if (uriType.isNullOrBlank() || socialType == null || type == null) return

            when(type) {
                "social/facebook" -> PreviewContentUtils.showFacebook(context, socialType, null, null)
                "social/twitter" -> PreviewContentUtils.showTwitter(context, socialType, null, null)
                "social/instagram" -> PreviewContentUtils.showInstagram(context, socialType, null, null)
            }
        } catch (e: UnsupportedOperationException) {

        }

    }

}
