/*
 * Shows one URL, passed as an intent extra, in an embedded WebView under a toolbar whose title
 * comes from a second extra. onCreate reads both extras, then initView binds the views and toolbar
 * before initValue configures and loads the page; setWebViewDesc relies on that order because it
 * dereferences mContentWebView with !!. Links tapped inside the page are handed to other apps
 * through ACTION_VIEW intents instead of navigating the WebView, and pause and resume are
 * forwarded to the WebView.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.melnevex.tunwalai.android.databinding.ActivityWebviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class WebViewActivity : BaseActivity() {

    private var mLinkURL: String = ""

    private var mToolbar: Toolbar? = null

    private var mToolbarTitle: String? = null

    private var mProgressBar: ProgressBar? = null

    private var mContentWebView: WebView? = null

    private lateinit var binding: ActivityWebviewBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.apply {
            // A missing URL extra becomes an empty string, which the check below treats as an
            // error.
            mLinkURL = getStringExtra(LINK_URL_KEY) ?: ""
            mToolbarTitle = getStringExtra(TITLE_KEY)
        }
        // finish() does not end onCreate, so initView and initValue still run afterward;
        // setWebViewDesc then skips all WebView setup for the empty URL.
        if (TextUtils.isEmpty(mLinkURL)) {
            showError()
        }
        initView()
        initValue()
    }

    override fun initValue() {
        // Without a title extra the action bar keeps its default title.
        if (!TextUtils.isEmpty(mToolbarTitle)) {
            supportActionBar?.title = mToolbarTitle
        }
        setWebViewDesc(mLinkURL)
    }

    override fun getScreenName(): String {
        return "WebViewActivity"
    }

    override fun initView() {
        mContentWebView = binding.webView
        mProgressBar = binding.progressbarLoading

        mToolbar = binding.toolbar
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showError() {
        Toast.makeText(this, getString(R.string.error_web_view), Toast.LENGTH_SHORT).show()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewDesc(htmlDesc: String) {
        if (!TextUtils.isEmpty(htmlDesc)) {
            mContentWebView!!.settings.apply {
                defaultTextEncodingName = "utf-8"
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Both branches return true, so the WebView itself never follows a tapped link: http
            // and https links open in an external viewer, and other schemes are tried the same
            // way, with a missing handler silently ignored. The initial loadUrl below does not
            // pass through this callback, so the first page still loads inline.
            mContentWebView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this scheme; the link is ignored.
                    }
                    return true
                }

                // Runs after each page finishes loading and injects a script that sets a 4% body
                // margin; the trailing void 0 keeps the javascript: URL from replacing the page
                // content.
                override fun onPageFinished(view: WebView, url: String) {
                    mContentWebView?.loadUrl("javascript:document.body.style.margin=\"4%\"; void 0")
                }
            }
            mContentWebView?.webChromeClient = WebChromeClient()
            // Text renders at 60 percent of its default size.
            mContentWebView?.settings?.textZoom = 60
            mContentWebView?.loadUrl(htmlDesc)
            mContentWebView?.onStartTemporaryDetach()
            if (htmlDesc.contains("youtu")) {
                finish()
            }
        }
    }

    /**
     * Forwarding the lifecycle lets the WebView pause and resume its own processing along with the
     * activity.
     */
    override fun onPause() {
        super.onPause()
        mContentWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mContentWebView?.onResume()
    }

    companion object {
        const val LINK_URL_KEY = "LINK_URL_KEY"
        const val TITLE_KEY = "TITLE_KEY"
    }
}
