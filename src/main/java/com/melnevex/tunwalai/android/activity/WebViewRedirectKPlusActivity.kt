package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.melnevex.tunwalai.android.databinding.ActivityWebviewRedirectKplusBinding

class WebViewRedirectKPlusActivity : BaseActivity() {

    private val link by lazy {
        this.intent?.getStringExtra(BUNDLE_LINK).orEmpty()
    }

    private val binding by lazy {
        ActivityWebviewRedirectKplusBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A blank link only shows a toast; the activity stays open and still loads the empty link.
        if (link.isBlank()) {
            Toast.makeText(this, "Now Allow Empty Url", Toast.LENGTH_LONG).show()
        }
        initValue()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initValue() {
        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                // Both overloads go through checkLinkKPlus, so older and newer WebView callbacks
                // behave the same.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return checkLinkKPlus(request?.url.toString())
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return checkLinkKPlus(url.orEmpty())
                }
            }
            settings.javaScriptEnabled = true
            // This appends to the existing user agent, so every request from this WebView carries
            // " DEEPLINKKP".
            settings.userAgentString += " DEEPLINKKP"
            loadUrl(link)
        }
    }

    /**
     * http and https URLs load in the WebView. Any other URL is offered to an external app first.
     * On success this screen closes and the WebView
     * does not load it. If startActivity throws, "kbank.kplus" URLs are still kept out of the
     * WebView, and all other URLs load inline.
     */
    private fun checkLinkKPlus(url: String): Boolean {
        if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) {
            return false
        }
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
            finish()
            true
        } catch (e: Exception) {
            when  {
                url.startsWith("kbank.kplus") -> true
                else -> false
            }
        }
    }

    override fun initView() {
    }

    override fun getScreenName(): String = "Kplus Payment"

    companion object {
        private const val BUNDLE_LINK = "link"
    }
}
