/*
 * Web view client that keeps every link inside the same WebView and answers certificate errors
 * with a dialog. On an SSL error it maps the primary error code to a message and shows it with a
 * single cancel button. Both that button and cancelling the dialog call handler.cancel.
 */
package com.melnevex.tunwalai.android.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.dev.ezy.R

class CustomWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val message = getSslErrorMessage(error)

        val builder = AlertDialog.Builder(view.context)
        builder.setMessage(message)
                .setNegativeButton(R.string.text_alert_webview_cer_cancel) { _, _ -> handler.cancel() }
                .setOnCancelListener { handler.cancel() }

        builder.create().show()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true tells WebView the app handled the navigation, and the URL is loaded into
        // this same view instead.
        view?.loadUrl(request?.url.toString())
        return true
    }

    /**
     * Codes not listed here fall back to a generic message.
     */
    private fun getSslErrorMessage(error: SslError): String = when (error.primaryError) {
        SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
        SslError.SSL_EXPIRED -> "The certificate has expired."
        SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
        SslError.SSL_UNTRUSTED -> "The certificate is untrusted."
        SslError.SSL_DATE_INVALID -> "The certificate date is invalid."
        SslError.SSL_INVALID -> "The certificate is invalid."
        else -> "SSL Certificate error."
    }
}
