/*
 * Shows a consent page in a WebView and reports an accepted consent to PrivacyPolicyPDPAViewModel,
 * which drives the screen through LiveData. onCreate attaches observers for the close button,
 * loading overlay, error toasts, page URL and finish event. It then copies the intent's closeable
 * flag and consent version into the view model and asks it to open the page. Every navigation
 * passes through webViewClient, which swallows the success redirect and notifies the view model
 * instead. The close button and back press both defer to the view model, whose finishActivity
 * event closes the screen.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.databinding.ActivityPrivacyPolicyPdpaBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.showLongToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyPDPAActivity : BaseActivity(), View.OnClickListener {

    val privacyPolicyPDPAViewModel: PrivacyPolicyPDPAViewModel by viewModel()

    val userRepository : UserRepository by inject()

    val binding: ActivityPrivacyPolicyPdpaBinding by lazy {
        ActivityPrivacyPolicyPdpaBinding.inflate(layoutInflater)
    }

    /**
     * Both overloads go through the same check, so the success redirect is caught whichever
     * variant the WebView calls.
     */
    val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return checkWhenAcceptPrivacyPolicyAboutPDPASuccess(request?.url?.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return checkWhenAcceptPrivacyPolicyAboutPDPASuccess(url)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (!userRepository.isAuthorized) finish()

        initView()
        initValue()
    }

    /**
     * Observers are attached here, before initValue asks the view model to open the page and
     * publish its URL and flags.
     */
    override fun initView() {
        setupCloseButton()
        setupLoading()
        setupErrorMessage()
        setupWebView()
        setupFinishActivity()
        binding.imvClose.setOnClickListener(this)
    }

    override fun initValue() {
        getDataFromIntentExtra()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imvClose -> {
                privacyPolicyPDPAViewModel.finishActivity()
            }
        }
    }

    /**
     * super is not called, so closing on back happens only through the view model's finishActivity
     * event.
     */
    override fun onBackPressed() {
        privacyPolicyPDPAViewModel.onBackPressed()
    }

    fun setupCloseButton() {
        privacyPolicyPDPAViewModel.shouldShowCloseButton.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Only a true value shows the button, and any other value hides it.
                binding.imvClose.visibility = if (t == true) View.VISIBLE else View.GONE
            }
        })
    }

    fun setupLoading() {
        privacyPolicyPDPAViewModel.isLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.layoutLoading.root.visibility = if (t == true) View.VISIBLE else View.GONE
            }
        })
    }

    fun setupErrorMessage() {
        privacyPolicyPDPAViewModel.errorMessage.observe(this, EventObserver {
            showLongToast(it)
        })
    }

    // Intercepts the consent result redirect and consumes it when the consent was accepted
    fun checkWhenAcceptPrivacyPolicyAboutPDPASuccess(url : String?) : Boolean {
        // The match ignores case, and a null URL yields false, so the WebView loads it normally.
        // For example, ".../TUNWALAI_222/consent/result?success=true" returns true and is never
        // loaded, while "...?success=false" loads as usual.
        return if (url?.contains("TUNWALAI_222/consent/result?success=true", true).orFalse()) {
            privacyPolicyPDPAViewModel.handleWhenAcceptPrivacyPolicyAboutPDPASuccess()
            true
        } else {
            false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding.webViewPDPA.apply {
            webViewClient = this@PrivacyPolicyPDPAActivity.webViewClient
            webChromeClient = WebChromeClient()

            settings.javaScriptEnabled = true
        }
        // Each URL the view model emits replaces the page currently shown.
        privacyPolicyPDPAViewModel.privacyPolicyAboutPDPAWebSiteUrl.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                binding.webViewPDPA.loadUrl(t)
            }
        })
    }

    fun setupFinishActivity() {
        privacyPolicyPDPAViewModel.finishActivity.observe(this, EventObserver {
            finish()
        })
    }

    fun getDataFromIntentExtra() {
        intent?.let {
            // Missing extras fall back to not closeable and consent version 0.
            val closeable = it.getBooleanExtra(EXTRA_CLOSEABLE, false).orFalse()
            val consentVersion = it.getIntExtra(EXTRA_CONSENT_VERSION, 0).orZero()

            privacyPolicyPDPAViewModel.closeable = closeable
            privacyPolicyPDPAViewModel.consentVersion = consentVersion
        }

        // This runs even when intent is null, and then the view model keeps whatever closeable and
        // consentVersion it already holds.
        privacyPolicyPDPAViewModel.openPrivacyPolicyAboutPDPAWebSite()
    }

    companion object {
        /**
         * The keys are private, so only code in this class can read them.
         */
        private const val EXTRA_CLOSEABLE = "com.melnevex.tunwalai.android.EXTRA_CLOSEABLE"
        private const val EXTRA_CONSENT_VERSION = "com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION"
    }

    override fun getScreenName(): String {
        return "PrivacyPolicyPDPA"
    }
}
