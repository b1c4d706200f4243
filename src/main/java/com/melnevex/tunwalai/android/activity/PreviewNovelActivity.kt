/*
 * Shows a read-only preview of one chapter in a WebView, as either vertically scrolled or
 * horizontally paged text. The layout mode is read from preferences in onCreate, which picks the
 * layout, wires the toolbar and starts observing the chapter before the base class is created.
 * Each chapter emission is turned into HTML by a parser and loaded into the WebView, with
 * scrolling disabled until the client's delayed callback re-enables it. Toggling orientation
 * writes the preference and recreates the activity, and switching to tap mode hands over to a
 * separate activity.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseNovelActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.preview.PreviewNovelTapReaderActivity
import com.melnevex.tunwalai.android.utils.NovelReaderWebClient
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.TunwalaiHorizontalScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNestedScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNovelWebView
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView
import com.ui.ThemeEbook
import model.NovelMode
import parser.HtmlParser

class PreviewNovelActivity : BaseNovelActivity() {

    /**
     * Supplies the chapter LiveData observed in loadFromDatabase.
     */
    private val viewModel: PreviewChapterNovelViewModel by viewModels()
    /**
     * Set once in onCreate from preferences and never changed afterwards; a toggle only takes
     * effect through recreate(), which builds a new instance.
     */
    private var isHorizontalDisplay: Boolean = false

    /**
     * The non-null views use !!, so reading them before setContentView, or with a layout that
     * lacks the id, throws; lazy keeps the first lookup for the activity's lifetime.
     */
    private val layoutRootView: ViewGroup by lazy { findViewById<ViewGroup>(R.id.layout_root_view)!! }
    private val layoutBackground: ViewGroup? by lazy { findViewById<ViewGroup>(R.id.layout_background) }
    private val layoutBGToolBar: View? by lazy { findViewById<View>(R.id.bg_tool_bar) }
    private val layoutTitleBar: View? by lazy { findViewById<View>(R.id.layout_component_tool_bar) }
    private val txtNameNovel: TextView by lazy { findViewById<TextView>(R.id.txt_title_name_novel)!! }
    private val imgBack: ImageView by lazy { findViewById<ImageView>(R.id.image_view_back)!! }
    private val imgToc: ImageView? by lazy { findViewById<ImageView>(R.id.img_toc) }
    private val imgReportChapter: ImageView? by lazy { findViewById<ImageView>(R.id.img_report_chapter) }
    private val imageToggleOrientation: ImageView by lazy { findViewById<ImageView>(R.id.img_toggle_orieantation)!! }
    private val imgSetting: ImageView by lazy { findViewById<ImageView>(R.id.img_setting)!! }
    private val mToolbar: Toolbar? by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val layoutLastPage: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.layout_last_page) }
    private val writerNoteView: WriterNoteReaderView? by lazy { findViewById<WriterNoteReaderView?>(R.id.writer_note_view) }
    private val nestedScrollView: TunwalaiNestedScrollView? by lazy { findViewById<TunwalaiNestedScrollView?>(R.id.nested_scroll_view) }
    private val horizontalScrollView: TunwalaiHorizontalScrollView? by lazy { findViewById<TunwalaiHorizontalScrollView?>(R.id.horizontal_scroll_view) }
    var percentScroll: Double = 0.0
    private val webViewReader: TunwalaiNovelWebView? by lazy { findViewById<TunwalaiNovelWebView>(R.id.web_view_reader) }
    /**
     * The first callback does nothing; the second, after a 50 ms delay, fixes horizontal sizing
     * and unlocks scrolling that loadFromDatabase locked.
     */
    private val readerWebViewClient: NovelReaderWebClient = NovelReaderWebClient({
    }, {
        // If the WebView is missing, nothing is posted and scrolling stays disabled.
        webViewReader?.postDelayed({
            try {
                // In horizontal mode the WebView grows to its content width and the last-page
                // block is set to the full screen width, so on a 1080 px wide screen that block
                // becomes 1080 px after the chapter.
                if (isHorizontalDisplay) {
                    webViewReader?.let {
                        val webViewLayoutParams = LinearLayout.LayoutParams(it.layoutParams)
                        webViewLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        it.layoutParams = webViewLayoutParams
                    }

                    layoutLastPage?.let {
                        val lastPageLayoutParams = LinearLayout.LayoutParams(it.layoutParams)
                        lastPageLayoutParams.width = Resources.getSystem().displayMetrics.widthPixels
                        it.layoutParams = lastPageLayoutParams
                    }
                }

                webViewReader?.requestLayout()
                // Drops any hardware layer chosen in loadFromDatabase once the page has been laid
                // out.
                webViewReader?.setLayerType(View.LAYER_TYPE_NONE, null)
                setEnableScroll(true)
            } catch (e: Exception) {

            }
        }, 50)
    })

    override fun setTitleName() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setLayoutMode, because setContentView and the toggle icon both depend on
        // this flag.
        isHorizontalDisplay = SharePrefNovelUtils.getReaderHorizontalMode(this)
        // Runs before super.onCreate, so the layout, listeners and chapter observer exist before
        // the base class's own onCreate work.
        setLayoutMode()
        super.onCreate(savedInstanceState)
    }

    /**
     * Falls back to an empty string when storage has no id.
     */
    override fun getMelnevexId(): String = UserStorage.getMelnevexId() ?: ""

    override fun openDialogSetting() {
        super.openDialogSetting()
        // Applied after the base class has set up the dialog, so the novel-mode option can be
        // switched on.
        settingDialog?.setEnableNovelMode(true)
    }

    override fun getToolbar(): Toolbar {
        // Returns a new Toolbar that is not part of the layout; the layout's toolbar is mToolbar,
        // which is only coloured in initializeCurrentTheme.
        return Toolbar(this)
    }

    override fun initlize() {
        super.initlize()
        imgBack.setOnClickListener { onBackPressed() }
        imgSetting.setOnClickListener { openDialogSetting() }
        // The table of contents button is hidden in this preview.
        imgToc?.visibility = View.GONE
        imageToggleOrientation.setOnClickListener {
            // Only the preference is flipped here; the new value is read again by onCreate of the
            // recreated activity.
            val isChangeToHorizontal = !isHorizontalDisplay
            SharePrefNovelUtils.setReaderHorizontalMode(this, isChangeToHorizontal)
            saveLastPosition()
            recreate()
        }
    }

    private fun setLayoutMode() {
        // The argument is ignored by the override below, which picks the layout from
        // isHorizontalDisplay.
        setContentView(0)
        initlize()
        // The icon shows the mode the button switches to, not the current one.
        if (!isHorizontalDisplay) {
            imageToggleOrientation.setImageResource(R.drawable.ic_reader_horizontal)
        } else {
            imageToggleOrientation.setImageResource(R.drawable.ic_reader_vertical)
        }
        loadFromDatabase(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadFromDatabase(isFromRefreshPage: Boolean) {

        // Locked until the web client's delayed callback calls setEnableScroll(true).
        setEnableScroll(false)
        val chapterLiveData = viewModel.getChapterLiveData(chapterId)
        // Every non-null emission rebuilds the parser and reloads the whole page; null emissions
        // are skipped.
        chapterLiveData.observe(this) { chapterNovelResponseModel ->
            if (chapterNovelResponseModel == null) return@observe

            val mListSegment = ListSegmentInfo()
            mListSegment.addAll(chapterNovelResponseModel?.segments ?: arrayListOf())
            // HorizontalHtmlParser with its own asset template for paged mode, and HtmlParser with
            // the vertical template otherwise; both get the segments and mapSocial.
            val parser: HtmlParser = if (isHorizontalDisplay) {
                val mHorizontalParser = HorizontalHtmlParser(mListSegment, mapSocial, null).also {
                    it.htmlTemplateFileFromAsset = "obhtml_template_novel_horizontal.html"
                }
                mHorizontalParser
            } else {
                val mParser = HtmlParser(mListSegment, mapSocial, null).also {
                    it.htmlTemplateFileFromAsset = "obhtml_template_novel.html"
                }
                mParser
            }

            //set title chapter
            parser.chapterTitle = chapterNovelResponseModel?.subject ?: ""

            // Writer name and story title come from the launching intent and default to empty
            // strings.
            val writerName = intent?.extras?.getString("writerName") ?: ""
            parser.setWriterName(applicationContext, writerName)
            val title = intent?.getStringExtra("storyTitle") ?: ""
            txtNameNovel.text = title

            val webView = webViewReader
            webView?.let { tunwalaiNovelWebView ->
                tunwalaiNovelWebView.init()
                tunwalaiNovelWebView.settings.javaScriptEnabled = true
                // Gives the client the WebView and mapSocial before any HTML is loaded.
                readerWebViewClient.setDelegate(this, tunwalaiNovelWebView, mapSocial)

                tunwalaiNovelWebView.isHorizontalScrollBarEnabled = false
                tunwalaiNovelWebView.isVerticalScrollBarEnabled = false

                // The !! throws if the window or its attributes are null; a hardware layer is set
                // only when the window itself lacks hardware acceleration.
                if ((window?.attributes?.flags!! and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                    tunwalaiNovelWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } else {
                    tunwalaiNovelWebView.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                tunwalaiNovelWebView.setBackgroundColor(Color.TRANSPARENT)
                WebView.setWebContentsDebuggingEnabled(false)
                tunwalaiNovelWebView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)

                if (isHorizontalDisplay) {
                    // NORMAL keeps the wide paged layout, while SINGLE_COLUMN fits the text to the
                    // screen width for vertical reading.
                    tunwalaiNovelWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                } else {
                    tunwalaiNovelWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }
                val htmlSegment = parser.buildToHtml(this)
                // The HTML is loaded from the callback, with a localhost base URL so relative
                // references resolve against one fixed origin.
                UrlUtils.getDisplayableHtml(this, htmlSegment) { formattedHtml ->
                    tunwalaiNovelWebView.loadDataWithBaseURL("http://localhost/", formattedHtml, "text/html", "utf-8", null)
                }


                // The WebView is shown and the loading view hidden right away, without waiting for
                // that callback.
                tunwalaiNovelWebView.visibility = View.VISIBLE
                loading?.setVisibility(View.GONE)
            }
            // Re-applied on every emission, so colours follow the current theme whenever the
            // chapter reloads.
            initializeCurrentTheme()
            writerNoteView?.let { writerNoteReaderView ->
                val profileModel = WriterProfileModel().apply {
                    profile = UserStorage.profile
                }
                writerNoteReaderView.setWriterProfile(profileModel)
            }
            // Load WriterNote
            writerNoteView?.setWriterNote(chapterNovelResponseModel?.writerNote)
        }
    }

    /**
     * Applies to both containers, whichever of them the current layout has.
     */
    private fun setEnableScroll(enableScroll: Boolean) {
        nestedScrollView?.setEnableScrolling(enableScroll)
        horizontalScrollView?.setEnableScrolling(enableScroll)
    }

    // The layout is chosen by the display orientation, the given id is ignored
    override fun setContentView(layoutResID: Int) {
        if (isHorizontalDisplay) {
            super.setContentView(R.layout.activity_preview_editor_novel_horizontal)
        } else {
            super.setContentView(R.layout.activity_preview_editor_novel)
        }
    }

    /**
     * Only NOVEL_TAP is handled. The horizontal preference is reset to false, then story id, title
     * and chapter id are forwarded, and this activity finishes.
     */
    override fun onNovelModeChange(novelMode: NovelMode) {
        if (novelMode == NovelMode.NOVEL_TAP) {
            SharePrefNovelUtils.setReaderHorizontalMode(this, false)
            startActivity(Intent(this, PreviewNovelTapReaderActivity::class.java).apply {
                putExtra("storyId", mStoryId)
                putExtra("storyTitle", intent?.getStringExtra("storyTitle"))
                putExtra("chapterLocalId", chapterId)
            })
            finish()
        }
    }

    override fun bindAds() {

    }

    private fun initializeCurrentTheme() {
        // Color.parseColor throws IllegalArgumentException if a theme colour string cannot be
        // parsed.
        val themeEbook = ThemeEbook().apply { this.refresh(this@PreviewNovelActivity) }
        val bgColor = Color.parseColor(themeEbook.bgColor)
        val fontColor = Color.parseColor(themeEbook.fontColor)
        // Reader mode 4 shows the background layout behind a transparent root, and both toolbar
        // backgrounds use a fixed colour; any other mode fills the root and toolbars with the
        // theme background.
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            layoutBackground?.visibility = View.VISIBLE
            layoutRootView.setBackgroundColor(Color.TRANSPARENT)
            layoutBGToolBar?.setBackgroundColor(Color.parseColor("#C1383838"))
            mToolbar?.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            layoutBackground?.visibility = View.GONE
            layoutRootView.setBackgroundColor(bgColor)
            layoutBGToolBar?.setBackgroundColor(bgColor)
            mToolbar?.setBackgroundColor(bgColor)
        }
        // The title bar always takes the theme background, whatever the reader mode.
        layoutTitleBar?.setBackgroundColor(bgColor)

        // Text and every toolbar icon are tinted with the theme font colour so they stay readable
        // on the chosen background.
        txtNameNovel.setTextColor(fontColor)

        imgBack.setColorFilter(fontColor)
        imgToc?.setColorFilter(fontColor)
        imgReportChapter?.setColorFilter(fontColor)
        imageToggleOrientation.setColorFilter(fontColor)
        imgSetting.setColorFilter(fontColor)
    }

    override fun getColorToolbar(toolbarColor: BaseNovelActivity.ToolbarColor) {

    }

    fun onSelectTapReader(isClick: Boolean) {

    }

    override fun saveLastPosition() {

    }

    override fun restoreLastPosition() {

    }

    override fun onReadyHtml() {

    }

}
