/*
 * Shows a preview of one ebook chapter in a WebView, laid out either as a vertical scroll or as
 * horizontal pages, picked from a saved reader preference. onCreate reads that preference and the
 * saved scroll value, then setLayoutMode sets the layout, runs initlize to wire the toolbar views
 * and calls loadFromDatabase. loadFromDatabase observes the view model's "preview" chapter data,
 * swaps image URLs through a cached path matcher, builds HTML with a parser and loads it into the
 * WebView. percentScroll carries the reading position across refresh, orientation toggles and
 * saved instance state, and refreshProgress turns the WebView's scroll metrics into a page
 * counter.
 */
package com.melnevex.tunwalai.android.ebook

import activity.BaseNovelActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.ebook.model.ImageEbookInfo
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterEbookViewModel
import com.ui.ThemeEbook
import interfaceclass.OnBehaviorListener
import java.io.File
import model.NovelMode
import parser.HtmlParser

/**
 * Open so subclasses can fill in chapter navigation, table of contents and tap-reader selection,
 * which are empty here.
 */
open class PreviewChapterEbookActivity : BaseNovelActivity() {

    val mViewModel by viewModels<PreviewChapterEbookViewModel>()

    var isHorizontalDisplay: Boolean = false
    var isFullScreen = false

    private val layoutBackground by lazy {
        findViewById<FrameLayout>(R.id.layout_background)
    }
    private val imageBackground by lazy {
        findViewById<ImageView>(R.id.img_background)!!
    }
    private val draftFile by lazy {
        saveStorageFile
    }
    private var layoutRootView: ViewGroup? = null
    private var layoutBGToolBar: View? = null
    private var layoutComponentToolbar: View? = null
    private var layoutTitleBar: View? = null
    private var layoutDisplayPage: View? = null
    private lateinit var imageToggleOrientation: ImageView
    var imgBookmark: ImageView? = null
    private var imgSetting: ImageView? = null
    var imgToc: ImageView? = null
    private var imgBack: ImageView? = null
    private var imgReportChapter: ImageView? = null
    private var progressPage: ProgressBar? = null
    private var txtCurrentPage: TextView? = null
    /**
     * Last reading position as returned by webView.getPercentScroll; it is captured before every
     * reload or recreate and handed back to webView.scrollToPercent in restoreLastPosition.
     */
    var percentScroll = 0.0
    private var mapImage: ImagePathMatcher? = null

    lateinit var txtNameNovel: TextView

    override fun getMelnevexId(): String {
            return UserStorage.getMelnevexId() ?: ""
    }

    override fun getToolbar(): Toolbar {
        return Toolbar(this)
    }

    /**
     * The passed layoutResID is ignored. The layout is chosen only by isHorizontalDisplay, and the
     * horizontal reader falls back to a compat layout below API 23, so isHorizontalDisplay must be
     * set before this is called.
     */
    override fun setContentView(layoutResID: Int) {
        if (isHorizontalDisplay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super.setContentView(R.layout.activity_ebook_reader_horizontal)
            } else {
                super.setContentView(R.layout.activity_ebook_reader_horizontal_compat)
            }
        } else {
            super.setContentView(R.layout.activity_ebook_reader)
        }
    }

    override fun setTitleName() {

    }

    override fun bindAds() {

    }

    override fun openDialogSetting() {
        super.openDialogSetting()
        this.settingDialog?.setEnableNovelMode(true)
    }

    override fun getColorToolbar(toolbarColor: ToolbarColor) {

    }

    /**
     * Switching novel mode clears the horizontal preference and hands the same story and chapter
     * to the tap reader. The cover URL defaults to an empty string when the "urlImage" extra is
     * missing, and this activity finishes so only one reader stays open.
     */
    override fun onNovelModeChange(novelMode: NovelMode) {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)
        val intent = Intent(this, PreviewEbookNovelTapReaderActivity::class.java)
        intent.putExtra("storyId", mStoryId)
        intent.putExtra("ebook_chapter_id", chapterId)
        intent.putExtra("ebook_online_image_url", getIntent()?.getStringExtra("urlImage") ?: "")
        intent.putExtra("ebook_online_title_name", getIntent()?.getStringExtra("storyTitle"))
        startActivity(intent)
        finish()
    }

    open fun onSelectTapReader(mode: Boolean) {

    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PREVIEW_EBOOK.screenName
    }

    /**
     * Builds ebook/<storyId>/draft/<chapterId>_preview.draft under the app's external files
     * directory and creates the parent folders if they are absent. For example, story 12 and
     * chapter 5 give ebook/12/draft/5_preview.draft.
     */
    private val saveStorageFile: File
        private get() {
            val chapterPath =
                File(getExternalFilesDir(null), "ebook/" + mStoryId + "/draft/" + draftFileName)
            if (!chapterPath.parentFile.exists()) {
                chapterPath.parentFile.mkdirs()
            }
            return chapterPath
        }

    private val draftFileName: String
        private get() = "${chapterId}_preview.draft"

    /**
     * The preference must be read before setLayoutMode, because the overridden setContentView
     * depends on it. The restored percentScroll keeps its current value when there is no bundle or
     * no saved key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isHorizontalDisplay = SharePrefNovelUtils.getReaderHorizontalMode(this)
        percentScroll = savedInstanceState?.getDouble(KEY_PERCENT_SCROLL, percentScroll) ?: percentScroll
        // The layout, views and data are set up before super.onCreate runs.
        setLayoutMode()
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHideOffset(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the position so a recreate, such as the orientation toggle, can restore it in
        // onCreate.
        outState.putDouble(KEY_PERCENT_SCROLL, percentScroll)
    }

    private companion object {
        const val KEY_PERCENT_SCROLL = "preview_percent_scroll"
    }


    open fun openReportActivity() {
        ReportBottomSheet.newInstance(mStoryId, chapterId, true)?.also {
            it.show(supportFragmentManager, "ReportBottomEbookSheet")
        }
    }

    private fun initComponent() {
        layoutRootView = findViewById(R.id.layout_root_view)
        layoutBGToolBar = findViewById(R.id.bg_tool_bar)
        layoutComponentToolbar = findViewById(R.id.layout_component_tool_bar)
        layoutTitleBar = findViewById(R.id.layout_component_tool_bar)
        layoutDisplayPage = findViewById(R.id.layout_progress)
        imgReportChapter = findViewById(R.id.img_report_chapter)
        imgSetting = findViewById(R.id.img_setting)
        imgSetting?.setOnClickListener { view: View? -> openDialogSetting() }
        imgReportChapter?.setOnClickListener {
            openReportActivity()
        }

        //Back to list chapter
        imgBack = findViewById(R.id.image_view_back)
        // Runs the back action and then also finishes the activity explicitly.
        imgBack?.setOnClickListener {
            onBackPressed()
            finish()
        }

        //bookmark ui
        imgBookmark = findViewById(R.id.img_bookmark)
        imgBookmark?.visibility = View.INVISIBLE
        txtNameNovel = findViewById(R.id.txt_title_name_novel)!!


        imgToc = findViewById(R.id.img_toc)
        imgToc?.visibility = View.INVISIBLE
        imgToc?.setOnClickListener { openToc() }
        imageToggleOrientation = findViewById(R.id.img_toggle_orieantation)!!
        // Flips the stored orientation, saves the position and recreates. onCreate then reads the
        // new preference and picks the other layout, while onSaveInstanceState carries
        // percentScroll across.
        imageToggleOrientation.setOnClickListener {

            SharePrefNovelUtils.setReaderHorizontalMode(this,!isHorizontalDisplay)
            saveLastPosition()
            recreate()

        }
        progressPage = findViewById(R.id.progress_read)
        txtCurrentPage = findViewById(R.id.txt_display_page)
        // A single tap toggles full screen by hiding or showing the toolbar. Page-edge callbacks
        // go to the overridable chapter navigation, and every scroll updates the page counter.
        webView.setOnBehaviorListener(object : OnBehaviorListener {
            override fun onSingleTap() {
                isFullScreen = if (!isFullScreen) {
                    hideToolbar()
                    true
                } else {
                    showToolbar()
                    false
                }
            }

            override fun backPage(page: Int) {
                previousChapter(page)
            }

            override fun nextPage(page: Int) {
                nextChapter(page)
            }

            override fun onScrollChange(x: Int, y: Int) {
                refreshProgress()
            }
        })
    }

    open fun previousChapter(page : Int){

    }

    open fun nextChapter(page : Int){

    }

    open fun openToc(){

    }



    /**
     * imageToggleOrientation is lateinit and only assigned inside initComponent, which runs
     * through initlize in setVerticalMode or setHorizontalMode. So the icon must be set after
     * those calls, as it is here.
     */
    private fun setLayoutMode() {
        if (!isHorizontalDisplay) {
            setVerticalMode()
            imageToggleOrientation!!.setImageResource(R.drawable.ic_reader_horizontal)
        } else {
            setHorizontalMode()
            imageToggleOrientation!!.setImageResource(R.drawable.ic_reader_vertical)
        }
    }

    override fun onStart() {
        super.onStart()
        GATrackingController.getInstant().tagScreenAnalytic(this, getScreenName())
        FirebaseCrashlytics.getInstance().log("Screen : ${getScreenName()}")
    }

    @SuppressLint("SetTextI18n")
    fun refreshProgress() {
        var page = webView.getScrollExtent()
        if (page == 0) page = 1
        val totalPage = webView.getScrollRange() / page
        val curPage = webView.getScrollOffset() / page
        txtCurrentPage?.text =
            (if (curPage > totalPage) totalPage else curPage).toString() + "/" + totalPage + " หน้า"
        // The progress bar uses raw scroll pixels, not page numbers.
        progressPage?.max = webView.getScrollRange()
        progressPage?.progress = webView.getScrollOffset()
        // Reaching the last page, as with offset 3000 in the example, brings the toolbar back and
        // leaves full-screen mode.
        if (curPage == totalPage) {
            showToolbar()
            isFullScreen = false
        }
    }

    fun hideToolbar() {
        // Does nothing when the root view has not been found yet. Otherwise the visibility change
        // is animated by the delayed transition.
        layoutRootView?.let {
            TransitionManager.beginDelayedTransition(it)
            layoutBGToolBar?.visibility = View.GONE
            layoutDisplayPage?.visibility = View.GONE
        }
    }

    fun showToolbar() {
        layoutRootView?.let {
            TransitionManager.beginDelayedTransition(it)
            layoutBGToolBar?.visibility = View.VISIBLE
            layoutDisplayPage?.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the position first, because initlize and loadFromDatabase rebuild the views and reload
     * the content.
     */
    override fun refresh() {
        saveLastPosition()
        initlize()
        loadFromDatabase(true)
    }

    override fun saveLastPosition() {
        percentScroll = webView.getPercentScroll()
    }

    override fun restoreLastPosition() {
        webView.scrollToPercent(percentScroll.toFloat(), true)
    }

    override fun initlize() {
        super.initlize()
        initComponent()
    }

    private fun setVerticalMode() {
        setContentView(R.layout.activity_ebook_reader)
        initlize()
        loadFromDatabase(true)
    }

    private fun setHorizontalMode() {
        setContentView(R.layout.activity_ebook_reader_horizontal)
        initlize()
        loadFromDatabase(true)
    }

    fun initlizeCurrentTheme() {
        val themeEbook = ThemeEbook()
        themeEbook.refresh(this)
        // Color.parseColor throws on a malformed color string, so the theme values must be valid
        // color strings.
        val bgColor = Color.parseColor(themeEbook.bgColor)
        val fontColor = Color.parseColor(themeEbook.fontColor)
        //set Background
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            layoutBackground?.visibility = View.VISIBLE
            layoutRootView?.setBackgroundColor(Color.TRANSPARENT)
            layoutBGToolBar?.setBackgroundColor(Color.parseColor("#C1383838"))
            layoutDisplayPage?.setBackgroundColor(Color.parseColor("#C1383838"))
            Glide.with(this).load(getEbookCover())
                .into(imageBackground)
        } else {
            layoutBackground?.visibility = View.GONE
            layoutRootView?.setBackgroundColor(bgColor)
            layoutBGToolBar?.setBackgroundColor(bgColor)
            layoutDisplayPage?.setBackgroundColor(bgColor)
        }
        txtNameNovel!!.setTextColor(fontColor)
        imgBack?.setColorFilter(fontColor)
        imgToc?.setColorFilter(fontColor)
        imgReportChapter?.setColorFilter(fontColor)
        imageToggleOrientation.setColorFilter(fontColor)
        imgSetting?.setColorFilter(fontColor)
        txtCurrentPage?.setTextColor(fontColor)
        progressPage?.indeterminateDrawable?.setColorFilter(fontColor, PorterDuff.Mode.CLEAR)
    }

    /**
     * Touch stays locked while loading. The image path matcher is read from the cache file on each
     * load; if it is null, or has no entry for a URL, that image URL becomes null.
     */
    override fun loadFromDatabase(reload: Boolean) {
        webView.lockTouch = true
        mapImage = FileObjectParser.fileToObject(FileObjectParser.getCacheMatchFile(this), ImagePathMatcher::class.java)

        // Each emission of chapter data rebuilds the whole page: it swaps URLs, builds the HTML,
        // loads it and applies the theme.
        mViewModel.getEbookChapterData("preview").observe(this, Observer { ebookData ->
            val segmentList = ListSegmentInfo()
            segmentList.addAll(ebookData?.content ?: arrayListOf())

            // Swaps image URLs in image segments and in the user and content images of social
            // segments for the matcher's result, leaving null URLs untouched.
            segmentList.forEach {
                if (it is SegmentImage) {
                    val mImagePath: ImageEbookInfo?
                    if(it.imageUrl != null)
                    {
                        mImagePath = mapImage?.getServerUrlPath(it.imageUrl ?: "")
                        it.imageUrl = mImagePath?.url
                    }
                } else if (it is BaseSegmentSocial) {
                    if (it.contentSocial?.userImageUrl != null) {
                        it.contentSocial?.userImageUrl = mapImage?.getServerUrlPath(it.contentSocial?.userImageUrl
                                ?: "")?.url
                    }
                    if (it.contentSocial?.contentImageUrl != null) {
                        it.contentSocial?.contentImageUrl = mapImage?.getServerUrlPath(it.contentSocial?.contentImageUrl
                                ?: "")?.url
                    }
                }
            }

            val parser: HtmlParser
            // The horizontal parser is used for the paged layout and the plain HtmlParser for
            // vertical scrolling.
            parser = if (isHorizontalDisplay) {
                com.melnevex.ebook.parser.HorizontalHtmlParser(segmentList, mapSocial, null)
            } else {
                HtmlParser(segmentList, mapSocial, null)
            }

            // A missing title falls back to a single quote character in the HTML, while the
            // toolbar title falls back to an empty string.
            parser.chapterTitle = ebookData?.title
                    ?: "\'"

            val bundle = intent?.extras
            parser.setWriterName(applicationContext, bundle?.getString("writerName") ?: "")

            txtNameNovel.text = ebookData?.title
                    ?: ""


            webView.apply {
                setOnLongClickListener { true }
                isLongClickable = false
                isHapticFeedbackEnabled = false
                // The !! throws if the window or its attributes are null. When the window lacks
                // the hardware-acceleration flag, the WebView gets its own hardware layer;
                // otherwise it uses no layer.
                if ((window?.attributes?.flags!! and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } else {
                    setLayerType(View.LAYER_TYPE_NONE, null)
                }
                // A transparent WebView lets the themed background or cover image show through.
                setBackgroundColor(0x00000000)
                WebView.setWebContentsDebuggingEnabled(false)
                addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
                if (isHorizontalDisplay) {
                    // NORMAL layout is used for horizontal pages and SINGLE_COLUMN for vertical
                    // scrolling.
                    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                } else {
                    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }


                val chapterContent = parser.buildToHtml(this@PreviewChapterEbookActivity)
                // The HTML is loaded only once getDisplayableHtml delivers it through the
                // callback, using a local base URL with UTF-8 encoding.
                UrlUtils.getDisplayableHtml(this@PreviewChapterEbookActivity, chapterContent) { html: String ->
                    loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
                }
            }


            webView.visibility = View.VISIBLE
            loading?.visibility = View.GONE
            // The theme is applied after the views have been found, since it colors the toolbar
            // icons and the page counter.
            initlizeCurrentTheme()

        })
    }

    override fun onReadyHtml() {
        super.onReadyHtml()
        // Waits 180 ms on the main thread before telling the WebView the HTML is ready and
        // recomputing the page counter from its scroll metrics.
        Handler(Looper.getMainLooper()).postDelayed({
            webView.onReadyHtml()
            refreshProgress()
        }, 180)
    }
}
