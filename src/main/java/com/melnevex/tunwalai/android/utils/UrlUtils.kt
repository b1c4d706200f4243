/*
 * Probes a URL in an offscreen WebView behind a progress dialog. When loading finishes with no
 * reported error, it opens the URL the WebView ended on in an external viewer, unless that URL
 * matches the block list. The WebView is held in two shared companion fields, one strong and one
 * weak. Both are cleared when the page finishes, so they only ever refer to the latest check.
 */
package com.melnevex.tunwalai.android.utils

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import java.lang.ref.WeakReference

class UrlUtils {
    companion object {

        private var webview: WeakReference<WebView>? = null

        /**
         * This strong reference keeps the WebView alive while it loads; the weak reference alone
         * would not.
         */
        private var loadingWebView: WebView? = null

        private val blockStrings = arrayOf("se-ed", "mebmarket", "naiin", "hytexts", "ebooks.in.th", "readawrite")

        /**
         * Null counts as blocked. Otherwise any case-insensitive substring match against
         * blockStrings blocks the URL, so upper-case letters in it still match.
         */
        fun isHasBlockLink(url: String?): Boolean {
            if (url == null)
                return true

            for (item in blockStrings) {
                if (url.contains(item, true)) {
                    return true
                }
            }
            return false
        }

        fun checkUrl(context: Context?, url: String?) {
            if (context == null)
                return

            val dialog = ProgressDialog(context)
            dialog.setMessage("Loading...")
            dialog.show()

            if (context != null) {
                val view = WebView(context)
                loadingWebView = view
                webview = WeakReference(view)
            }

            webview?.get()?.webViewClient = object : WebViewClient() {

                // The flag belongs to this client instance, so every check starts with it false.
                private var isError: Boolean = false

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dialog.dismiss()

                    webview = null
                    loadingWebView = null

                    // A load that reported an error opens nothing, and the flag is reset.
                    if (isError) {
                        isError = false
                        return
                    }

                    // This checks the URL handed to onPageFinished, which can differ from the
                    // requested one after redirects.
                    if (!isHasBlockLink(url))
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // On API 23 and later this callback also runs for failed subresources, so any
                    // failed load on the page stops the URL from being opened.
                    isError = true
                }

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    isError = true
                }
            }
            // A null url is loaded as an empty string.
            webview?.get()?.loadUrl(url.orEmpty())
        }

        // Hands the HTML back unchanged.
        fun getDisplayableHtml(
            context: Context,
            htmlString: String,
            callback: (parsedHtml: String) -> Unit
        ) {
            callback(htmlString)
        }
    }
}
