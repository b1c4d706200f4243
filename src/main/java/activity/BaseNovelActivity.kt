/*
 * Shows chapter HTML in a BaseReaderWebview as an abstract reading screen, leaving the toolbar,
 * ads, title, saved position and chapter loading to subclasses. onCreate shows the spinner and
 * calls initlize, which builds the SettingDialog, wires the web view and then calls bindAds.
 * onStart loads the chapter and title once, guarded by isLoaded. Page script calls back through
 * JsInterface, which moves each callback onto the UI thread. Font, mode, line height and font
 * family changes from the dialog reload the content and recolor the toolbar, and every tapped link
 * goes through checkLink, which either opens an external viewer or shows a social preview.
 */
package activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView

import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.webview.BaseReaderWebview
import com.wang.avi.AVLoadingIndicatorView

import misatra.fadeIn

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import model.ContentSocial

import org.apache.commons.io.IOUtils

import utils.PreviewContentUtils

abstract class BaseNovelActivity : AppCompatActivity(), SettingDialog.ReaderActionSettingListener {


    private var txtTitleAds: TextView ? = null
    var gesture: GestureDetectorCompat? = null
    private var scrollView: NestedScrollView? = null
    var settingDialog: SettingDialog? = null
    lateinit var webView: BaseReaderWebview
    var loading: AVLoadingIndicatorView? = null
    var unzipFolder: File? = null
    var prefix: String? = null
    var isLoaded: Boolean = false
    var pageCount: Int = 0
    /**
     * Looked up in checkLink by the link's id query parameter to find the content for a social
     * preview.
     */
    var mapSocial: HashMap<String, ContentSocial> = kotlin.collections.HashMap()
    /**
     * Overwritten by onCickElement with whatever message the page script sends.
     */
    var textBookmark: String = "sample"
    /**
     * Read from the intent on first access only, falling back to an empty string when the extra is
     * absent.
     */
    val mStoryId: String by lazy {
        intent?.getStringExtra(KEY_STORY_ID) ?: ""
    }
    /**
     * Read on first access; the !! throws NullPointerException if the intent has no
     * KEY_CHAPTER_LOCAL_ID extra.
     */
    val chapterId: String by lazy {
        intent.getStringExtra(KEY_CHAPTER_LOCAL_ID)!!
    }

    /**
     * Name under which JsInterface is exposed to page script; onDestroy removes the interface by
     * the same name.
     */
    val JAVASCRIPT_OBJ: String = "javascript_obj"

    abstract fun getToolbar(): Toolbar
    abstract fun bindAds()
    abstract fun getColorToolbar(colorToolBar: ToolbarColor)
    abstract fun setTitleName()
    abstract fun restoreLastPosition()
    abstract fun saveLastPosition()
    abstract fun loadFromDatabase(shouldFetchChapterFromServer: Boolean)
    open fun openDialogSetting() {
        settingDialog?.show(supportFragmentManager, "settingDialog")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        loading = findViewById<AVLoadingIndicatorView>(R.id.loading_webview_content)
        // The spinner stays visible until onPageFinished hides it.
        loading?.setVisibility(View.VISIBLE)
        initlize()
    }

     /**
      * Order matters: the dialog and its listener exist before initView, and bindAds runs last,
      * after the web view is wired.
      */
     open fun initlize() {
        scrollView = findViewById<NestedScrollView>(R.id.scroll_view_content_webview)
        txtTitleAds = findViewById<TextView>(R.id.text_title_ads)
        // The id and cover come from overridable getters that return an empty string by default.
        settingDialog = SettingDialog.newInstance(this,getMelnevexId(), getEbookCover())
        settingDialog?.setListener(this)
        settingDialog?.setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        initView()
        initValue()
        bindAds()
    }

    fun initView() {
        loading = findViewById<AVLoadingIndicatorView>(R.id.loading_webview_content)
        // The !! throws if the layout has no view with R.id.webview.
        webView = findViewById<BaseReaderWebview>(R.id.webview)!!
        webView?.apply {
            settings?.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                // Pages may load from file URLs, but script in such pages cannot read other files
                // or other origins.
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // Only methods of JsInterface marked @JavascriptInterface are callable from the
                // page.
                addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
            }
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Fades the web view in, hides the spinner and makes the web view visible once the
                // page finishes.
                override fun onPageFinished(view: WebView?, url: String?) {
                    webView?.also { it.fadeIn() }
                    super.onPageFinished(view, url)
                    loading?.setVisibility(View.GONE)
                    this@apply.setVisibility(View.VISIBLE)
                }

                // Returning true keeps the web view from navigating itself; every link goes to
                // checkLink, with the unzip folder's file URI passed as the base for preview
                // assets.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                    checkLink(url ?: "", if (unzipFolder != null) Uri.fromFile(unzipFolder).toString() else null, prefix)

                    return true
                }

                // Overload used from API 24 on; it handles the request's URL the same way.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                   checkLink(request?.url.toString(), if (unzipFolder != null) Uri.fromFile(unzipFolder).toString() else null, prefix)

                    return true
                }


            }
      }

    }

    override fun onStart() {
        super.onStart()
        // Once isLoaded is set, later onStart calls, such as on return from the background, skip
        // the reload.
        if (!isLoaded) {
            loadFromDatabase(true)
            setTitleName()
            isLoaded = true
        }

    }


    override fun onDestroy() {
        // The JavaScript interface is detached before the activity's own teardown.
        webView?.removeJavascriptInterface(JAVASCRIPT_OBJ)
        super.onDestroy()
    }


    open fun onDismissWithShare() {}

    override fun onDismissWithFontChanged() {
        refresh()
    }

    override fun onDismissWithModeChanged() {
        refresh()
    }


    override fun onLineHeightChange() {
        refresh()
    }

    override fun onFontFamilyChange() {
        refresh()
    }

    override fun onBrightnessChange(currentBrightness: Int) {
        changeBrightnessLevel(currentBrightness)
    }

    /**
     * The system brightness is written only below API 23 or when write-settings permission is
     * granted, while the window brightness is always set. Example: 128 gives 128 / 255 ≈ 0.50 for
     * this window, and 255 gives 1.0.
     */
    private fun changeBrightnessLevel(currentBrightness: Int){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, currentBrightness)
        }
        val layoutParams = window.attributes
        layoutParams.screenBrightness = currentBrightness.toFloat() / 255
        window.attributes = layoutParams
    }

    open fun onStartPopup() {
    }

    open fun onDismissPopup() {
    }

    /**
     * The page calls these methods on a WebView background thread, so each one that touches views
     * posts its work with runOnUiThread.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun onFinishLoadWebView() {
            // onReadyHtml restores the saved position first; touch is unlocked only afterwards.
            runOnUiThread {
                onReadyHtml()
                webView?.lockTouch = false
            }
        }
        @JavascriptInterface
        fun onCickElement(msg: String) {
            // Assigned on the calling script thread, before the toast is posted to the UI thread.
            textBookmark =  msg
            runOnUiThread {
                Toast.makeText(this@BaseNovelActivity,msg,Toast.LENGTH_LONG).show()
            }
        }

        @JavascriptInterface
        fun onPageCountChange(countPage: Int) {
            // Copies the page count into both the activity and the web view so the two stay in
            // step.
            runOnUiThread {
                pageCount = countPage
                webView?.pageCount = pageCount
            }

        }

        @JavascriptInterface
        fun forceCurrentPage(currentPage: Int) {
            runOnUiThread {
                webView?.currentPage = currentPage
            }
        }
    }

    open fun onReadyHtml() {
        restoreLastPosition()
    }

    private fun setToolBar() {
        // Toggles the toolbar: when it is GONE it is shown, otherwise it is hidden.
        if (getToolbar().getVisibility() == View.GONE) showToolbar() else hideToolbar()
    }

    open fun refresh() {
        // Reloads with shouldFetchChapterFromServer set to true, then recolors the toolbar for the
        // current reader mode.
        loadFromDatabase(true)
       setColorToolBar(this)
    }

    private fun showToolbar() {
        // Acts only from GONE; the toolbar is made VISIBLE at animation start so its slide down to
        // y = 0 is seen.
        if (getToolbar().visibility == View.GONE) {
            getToolbar().animate().y(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    getToolbar()?.visibility = View.VISIBLE
                }

            }).start()


        }
    }

    /**
     * Defaults give black text on a white bar; the class is inner because the backColor default
     * reads a color through the activity.
     */
    inner class ToolbarColor(
        var titleColor: Int = Color.parseColor("#000000"),
        var settingColor: Int = Color.parseColor("#000000"),
        var chapterColor: Int = Color.parseColor("#000000"),
        var toolbarColor: Int = Color.parseColor("#FFFFFF"),
        var backColor: Int = ContextCompat.getColor(this@BaseNovelActivity, R.color.transparent_black_percent_70)) {
    }

    private fun hideToolbar() {
        if (getToolbar().visibility == View.VISIBLE) {
            // Slides the toolbar up by its own height, so a toolbar 150 px tall ends at y = -150,
            // and marks it GONE only when the animation ends.
            getToolbar().animate().y(-getToolbar().height.toFloat()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    getToolbar()?.setVisibility(View.GONE)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            }).start()

        }
    }


    fun setColorToolBar(context: Context){
        // Modes 1, 2 and 3 each pick a palette, and any other value uses the ToolbarColor
        // defaults; the ads title color is set here, while applying the palette is left to
        // getColorToolbar.
        val readerMode = SharePrefNovelUtils.getReaderMode(context)
        when (readerMode) {
            1 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                getColorToolbar(ToolbarColor(titleColor = Color.parseColor("#b7b7b7"), settingColor = Color.parseColor("#b7b7b7"), chapterColor = Color.parseColor("#b7b7b7"), toolbarColor = Color.parseColor("#272727"), backColor = ContextCompat.getColor(context, R.color.colorWhite)))
            }
            2 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_percent_70))
                getColorToolbar(ToolbarColor(titleColor = Color.parseColor("#0c0702"), settingColor = Color.parseColor("#0c0702"), chapterColor = Color.parseColor("#0c0702"), toolbarColor = Color.parseColor("#f8e9d9"), backColor = ContextCompat.getColor(context, R.color.transparent_black_percent_70)))
            }
            3 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                getColorToolbar(ToolbarColor(titleColor = Color.parseColor("#FFFFFF"), settingColor = Color.parseColor("#FFFFFF"), chapterColor = Color.parseColor("#FFFFFF"), toolbarColor = Color.parseColor("#7D7D7D"), backColor = ContextCompat.getColor(context, R.color.colorWhite)))
            }
            else -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_percent_70))
                getColorToolbar(ToolbarColor())
            }
        }

    }

    @SuppressLint("CheckResult")
    fun checkLink(url: String, mUnzipUri : String? = null
                  ,mPrefix: String?){
        // Parses the link once; type and id drive the social preview further down.
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("type")
        val id = uri.getQueryParameter("id")

        // Only URLs with a host are checked up front, and a blocked one returns before both the
        // request and the preview. URLs without a host skip this check.
        if (null != uri.host)
            if (isHasBlockLink(url)) return

        // Follow redirects and only open the link when the final URL is not blocked
        Observable.fromCallable {
            val url = URL(url)
            // This is a static setting, so it affects every HttpURLConnection in the process.
            HttpURLConnection.setFollowRedirects(true)
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection() as? HttpURLConnection
                connection?.doInput = true
                connection?.requestMethod = "GET"
                connection?.connect()
                // Reading the input stream forces the response, so connection.url then holds the
                // final URL after redirects. A link that redirects to a blocked address yields
                // false.
                connection?.inputStream
                val effectiveUrl = connection?.url?.toString()
                !isHasBlockLink(effectiveUrl.toString())
            } finally {
                IOUtils.closeQuietly(connection?.inputStream)
                connection?.disconnect()
            }
        }.subscribeOn(Schedulers.newThread())
            .subscribe({
                // A true result opens the original url, not the redirected one. A failed
                // startActivity is swallowed, and request errors reach the empty error handler, so
                // in both cases nothing opens.
                try {
                    runOnUiThread {
                        if (it) {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }, {

            })


        // Runs straight after the request is started, without waiting for it; when id has no
        // entry, content is null and no preview shows.
        val content = mapSocial[id]

        // A preview needs a non-blank type and known content; only the three listed types show
        // one, and any other type is ignored.
        if (uri.getQueryParameter("type")?.isBlank() == false && content != null && type != null) {
            when (type) {
                "social/facebook" -> PreviewContentUtils.showFacebook(this, content, mUnzipUri, mPrefix)
                "social/twitter" -> PreviewContentUtils.showTwitter(this, content, mUnzipUri, mPrefix)
                "social/instagram" -> PreviewContentUtils.showInstagram(this, content, mUnzipUri, mPrefix)
            }
        }

    }



    /**
     * Matching is case-insensitive and looks for a substring anywhere in the URL, path and query
     * included, so a URL that contains any listed string counts as blocked. An empty string counts
     * as blocked too.
     */
    private val blockStrings = arrayOf("se-ed", "mebmarket", "naiin", "hytexts", "ebooks.in.th", "readawrite")
    private fun isHasBlockLink(s: String): Boolean {
        return (blockStrings.firstOrNull { s.contains(it, true) } != null || s == "")
    }

    /**
     * These defaults return an empty string unless a subclass overrides them.
     */
    open fun getScreenName(): String { return "" }
    open fun getMelnevexId() : String { return "" }
    open fun getEbookCover():String { return "" }
    fun initValue() { }

    companion object {
        /**
         * Intent extra keys; only KEY_STORY_ID and KEY_CHAPTER_LOCAL_ID are read in this class.
         */
        const val KEY_STORY_ID = "storyId"
        const val KEY_STORY_TITLE = "storyTitle"
        const val KEY_CHAPTER_LOCAL_ID = "chapterLocalId"
        const val KEY_WRITER_NAME = "writerName"
        const val KEY_URL_IMAGE = "urlImage"

    }


}
