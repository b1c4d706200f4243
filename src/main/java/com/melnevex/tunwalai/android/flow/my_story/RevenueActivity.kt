/*
 * Shows an earnings page in a WebView, loading its address from a string resource. The page loads
 * only when a stored user model has an access token. onCreate must inflate the binding before
 * initView, because initView reads it.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CustomWebViewClient
import com.melnevex.tunwalai.android.databinding.ActivityRevenueBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class RevenueActivity : BaseActivity() {
    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var binding: ActivityRevenueBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRevenueBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.REVENUE.screenName
    }

    override fun initView() {

        // With no user model or no token, nothing is loaded and the WebView stays empty.
        if (AppConfig.getInstance().userInfoModel != null && AppConfig.getInstance().userInfoModel?.authorizeModel?.accessToken != null) {
            binding.webView.webViewClient = CustomWebViewClient()
            binding.webView.loadUrl(getString(R.string.txt_earning_revenue))
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.setSupportZoom(true)
        }
    }

    override fun initValue() {

    }

    override fun onBackPressed() {
        // canGoBack checks the WebView's own history, so back first steps through earlier pages
        // before closing the screen.
        if (binding.webView.canGoBack())
            binding.webView.goBack()
        else
            super.onBackPressed()
    }
}
