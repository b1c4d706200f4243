/*
 * Shows a single blog post whose id arrives in the launching Intent, along with a link to its
 * comments. onCreate checks the Intent, then initValue starts two independent requests: the post
 * detail, which fills the toolbar and the WebView, and the comment list, which fills the comment
 * counter. Both replies go through setCommentCount, and it writes the count text only once
 * mBlogDetailModel is set. An empty id, an empty detail or a failed detail request closes the
 * screen.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.CoreBlogDetailModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityBlogDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.Util
import java.text.NumberFormat

class BlogDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBlogDetailBinding
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.BLOG.screenName

    /**
     * Holds the launching Intent so that initValue can read the extras after onCreate has run.
     */
    private var data: Intent? = null
    private var mToolbarTitle: String? = null
    private var mBlogID: String? = ""

    /**
     * Set only by a successful detail response; setCommentCount checks it before it writes the
     * count text or sets up the click listener.
     */
    private var mBlogDetailModel: BlogDetailModel? = null

    companion object {
        const val KEY_OPT_BLOG_DETAIL_TITLE_KEY = "BLOG_DETAIL_TITLE_KEY"
        const val KEY_REQUIRE_BLOG_DETAIL_ID_KEY = "BLOG_DETAIL_ID_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogDetailBinding.inflate(layoutInflater)

        data = intent
        // The check throws only when extras exist but lack the id key; an Intent with no extras
        // passes, and initValue then finds a null id and closes with a toast.
        if (data?.extras != null && !data?.extras!!.containsKey(KEY_REQUIRE_BLOG_DETAIL_ID_KEY)) {
            throw IllegalArgumentException("KEY_REQUIRE_BLOG_DETAIL_ID_KEY require please insert this")
        }
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)

        initView()
        initValue()
    }

    override fun initValue() {
        mBlogID = data?.getStringExtra(KEY_REQUIRE_BLOG_DETAIL_ID_KEY)
        mToolbarTitle = data?.getStringExtra(KEY_OPT_BLOG_DETAIL_TITLE_KEY) ?: ""
        if (TextUtils.isEmpty(mBlogID)) {
            showError(true)
            return
        }
        // When called from onCreate the model is still null, so the detail fetch runs; the else
        // branch reuses a model that is already loaded and skips the network.
        if (mBlogDetailModel == null) {
            fetchDetailAPI(mBlogID!!)
        } else {
            setToolbarTitle(mBlogDetailModel?.name)
            setWebViewDesc(mBlogDetailModel?.description)
        }
        // Runs in parallel with the detail fetch; if the comment reply comes first, only the
        // comment layout's visibility changes until the model is loaded.
        fetchBlogCommentAPI()
    }

    private fun fetchBlogCommentAPI() {
        val id = mBlogID ?: return
        // The id and the two numeric arguments are passed to getBlogComment exactly as written;
        // only the commentCount field of the reply is used, and a missing value becomes 0.
        CatalogAPI.apiService.getBlogComment(id, 0, 8888).doOnSubscribe { compositeDisposable.add(it) }.subscribeWithResult {
            it.onSuccess { result ->
                setCommentCount(result.data?.commentCount ?: 0L)
            }
        }
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun fetchDetailAPI(mBlogID: String) {
        showLoading(true)
        // Registering the disposable in compositeDisposable ties the request's lifetime to the
        // activity's.
        CatalogAPI.apiService.getBlog(mBlogID)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreBlogDetailModel?>() {
                override fun onComplete(result: CoreBlogDetailModel?) {
                    mBlogDetailModel = result?.data
                    // A response that parses but has no data is treated like a missing id: toast,
                    // then finish.
                    if (mBlogDetailModel == null) {
                        showError(true)
                        return
                    }
                    setToolbarTitle(mBlogDetailModel?.name)
                    setWebViewDesc(mBlogDetailModel?.description)
                    // The post's own count fills the text whenever the comment request has not
                    // already set it; if both replies arrive after the model is loaded, the one
                    // that arrives last sets the text.
                    setCommentCount(mBlogDetailModel?.commentCount ?: 0L)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Util.showErrorMessage(errorInfo)
                    finish()
                }
            })
    }

    private fun setToolbarTitle(title: String?) {
        if (title != null) binding.toolbar.title = title
    }

    private fun setCommentCount(commentCount: Number) {
        // The id "171" is compared as a string, and for that id the comment layout is hidden
        // whatever the count is.
        if (mBlogID == "171") {
            binding.layoutComment.gone()
        } else {
            binding.layoutComment.visible()
            val blogDetailModel = mBlogDetailModel
            if (blogDetailModel != null) {
                binding.textViewCommentsCount.text =
                    getString(R.string.text_comment_count, NumberFormat.getInstance().format(commentCount))
                binding.layoutComment.setOnClickListener {
                    val id = blogDetailModel.id
                    // The model is captured in a local value, so the listener opens comments for
                    // the post that was loaded when the listener was set.
                    ActivityNavigate.getInstance().onOpenCommentActivity(this, id, BaseCommentFragment.CommentType.BLOG, 114)
                }
            }
        }
    }

    private fun showError(isExit: Boolean) {
        Toast.makeText(this, getString(R.string.error_blog), Toast.LENGTH_SHORT).show()
        if (isExit) finish()
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) binding.progressbarLoading.visibility = View.VISIBLE
        else binding.progressbarLoading.visibility = View.GONE
    }

    private fun setWebViewDesc(description: String?) {
        // The spinner is hidden only on this branch, so an empty description leaves the loading
        // indicator showing.
        if (!TextUtils.isEmpty(description)) { // show text description
            showLoading(false)
            val settings: WebSettings = binding.webViewBlogDetail.settings
            val modifiedHtmlContent =
                HtmlRenderer.render(
                    description ?: "",
                    textColorCode = getColorCode(com.melnevex.shared.models.R.color.colorTextBlack)
                )
            settings.defaultTextEncodingName = "utf-8"
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            binding.webViewBlogDetail.webChromeClient = WebChromeClient()
            binding.webViewBlogDetail.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // This JavaScript call works only because javaScriptEnabled is set above; it
                    // adds a 4% margin to the body once the page has rendered.
                    binding.webViewBlogDetail.loadUrl("javascript:document.body.style.margin=\"4%\"; void 0")
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return handleUrlLoading(request?.url?.toString())
                }

                // Both overloads send the URL to handleUrlLoading, so devices that call either
                // callback treat links the same way.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    return handleUrlLoading(url)
                }

                // Opens web links in a custom tab instead of the embedded view
                private fun handleUrlLoading(url: String?): Boolean {
                    // Returning true stops the WebView from navigating itself, and false lets it
                    // handle other schemes or a null URL.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Util.launchChromeCustomTabIfSupported(this@BlogDetailActivity, url)
                        return true
                    }
                    return false
                }
            }
            binding.webViewBlogDetail.settings.textZoom = 60
            // Relative references inside the rendered HTML resolve against the given base URL.
            binding.webViewBlogDetail.loadDataWithBaseURL("http://localhost/", modifiedHtmlContent, "text/html", "utf-8", null)
            binding.webViewBlogDetail.onStartTemporaryDetach()
        }
    }

    override fun onResume() {
        super.onResume()
        // The WebView is resumed and paused along with the activity's own lifecycle callbacks.
        binding.webViewBlogDetail.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webViewBlogDetail.onPause()
    }
}
