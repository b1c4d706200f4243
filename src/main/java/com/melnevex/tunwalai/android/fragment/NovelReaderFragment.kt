/*
 * Shows one novel chapter in a WebView, held in either a vertical NestedScrollView or a paged
 * horizontal scroll view, and the shared reader view model's orientation decides which. The
 * chapter is fetched through NovelViewModel, and its state observer goes one of two ways: it
 * renders HTML through setReaderContent, or, on a not-purchased or scheduled-post error, shows a
 * blurred sample and opens an unlock or schedule dialog, possibly buying the chapter automatically
 * with a key or coins. Two subjects, setContentSubject and resumeSubject, are combined so that
 * page-entry work waits until content is set and the fragment is resumed. That work covers the
 * toolbar, read tracking, scroll listeners and the interstitial check. Scroll listeners write read
 * progress into the activity-scoped NovelReaderViewModel, and restoreReadProgress scrolls back to
 * the saved position after the page finishes loading.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.Util
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteActivity
import com.melnevex.tunwalai.android.activity.qoute.data.Quotes
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.utils.NovelReaderWebClient
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.view.TunwalaiHorizontalScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNestedScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNovelWebView
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.HashMap
import java.util.Locale
import java.util.Random

import kotlin.math.roundToInt

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import parser.HtmlParser

/**
 * One page of the reader, chosen by the KEY_POSITION argument from the chapter list held in the
 * activity-scoped view model. It implements NovelReaderInterface so the host can ask for its
 * content state, scroll it or refresh its theme, and it implements OnPurchaseListener so the
 * unlock dialog can report a purchase back. The class is open, and isVip, initInstance and
 * fetchChapterDetail can be overridden.
 */
open class NovelReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    /**
     * Emits true in onResume and false in onPause. Being a PublishSubject it replays nothing, so
     * the combineLatest chains in initInstance must subscribe before the first onResume, or they
     * miss that emission.
     */
    private val resumeSubject = PublishSubject.create<Boolean>()
    /**
     * Emits true once setReaderContent starts rendering and false when loading fails; together
     * with resumeSubject it drives the toolbar and page-entry logic.
     */
    val setContentSubject = PublishSubject.create<Boolean>()
    /**
     * Stays Default until the chapter either loads (Success(true)) or fails (Error);
     * getContentState replays it to late callers.
     */
    private var mContentState: State<Boolean> = State.Default()
    /**
     * At most one pending callback from getContentState, called once when the state leaves Default
     * and then cleared.
     */
    private var mCallback: ((State<Boolean>) -> Unit)? = null

    var mCurrentChapterModel: ChapterModel? = null
    var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModelArrayList: List<ChapterModel>? = null
    var readerThemeController: ReaderThemeUIThemeController? = null
    open var isVip: Boolean = false
    var mSelectedPosition: Int = 0
    var mIsCurrentPage: Boolean = false
    /**
     * Set true when content is rendered and false on any load error; saveReadPosition does nothing
     * while it is false.
     */
    var isCanReadChapter: Boolean = false
    private var isPageFinished: Boolean = false
    private var serverErrorView: View? = null
    private var webViewReader: TunwalaiNovelWebView? = null
    private var imageViewBackground: ImageView? = null
    private var layoutAds: ConstraintLayout? = null
    private var obMrecView: ObMRECView? = null
    private var imageViewAdsPreview: ImageView? = null
    private var writerNoteView: WriterNoteReaderView? = null
    private var mLoading: View? = null
    private var verticalReading: LinearLayout? = null
    private var horizontalReading: LinearLayout? = null
    private var layoutServerError: ViewStub? = null
    private var layoutLastPage: LinearLayout? = null
    var nestedScrollView: TunwalaiNestedScrollView? = null
    var horizontalScrollView: TunwalaiHorizontalScrollView? = null
    var textViewVip: Button? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null


    /**
     * Read in the fetchChapterPurchaseAPI callback of onCurrentPage to decide whether the VIP
     * button stays visible.
     */
    var isPurchased: Boolean = false
    private var buttonRetry: Button? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null
    var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

    /**
     * Shared by every page fragment of the host activity, so the lock-scroll pairs and
     * currentPosition carry mSelectedPosition to tell pages apart.
     */
    val mViewModel by activityViewModels<NovelReaderViewModel>()

    /**
     * Key for this chapter's saved progress, e.g. story "s1" and chapter "c9" give "s1|c9"; a
     * missing id appears as "null".
     */
    internal val keyOfData: String get() = "${mStoryDetailModel?.id}|${mCurrentChapterModel?.id}"

    /**
     * Koin builds this lazily with the story and chapter ids present at first access, so it must
     * not be touched before initInstance assigns mCurrentChapterModel; the observe call there
     * comes after that assignment.
     */
    private val mNovelViewModel by viewModel<NovelViewModel<ChapterDetailModel>> {
        parametersOf(mStoryDetailModel?.id, mCurrentChapterModel?.id)
    }
    internal val mListReadedInfo: ListReadedInfo? get() = mViewModel.listReadInfo.value

    /**
     * True only while the fragment is attached and not being removed or detached; refreshReader
     * and showServerErrorView check it before touching views.
     */
    private val canSetView get() = isAdded && !isRemoving && !isDetached

    /**
     * Both lazies need a context, so they are first read in initInstance, after the fragment is
     * attached.
     */
    private val adsGroupId: Int by lazy { PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext()) }
    private val interstitialCaller: TunwalaiInterstitialCaller by lazy { TunwalaiInterstitialCaller(requireContext()) }
    /**
     * Runs 50 ms after the page reports finished, so the WebView has measured its content. In
     * horizontal mode the WebView is switched to wrap-content width so every column is laid out
     * side by side, and the last-page block is set to one screen width. Then progress is restored,
     * and only a resumed page releases its scroll locks and re-enables scrolling.
     */
    private val readerWebViewClient = NovelReaderWebClient({ }, onPageFinished = {
        webViewReader?.postDelayed({
            try {
                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                    webViewReader?.run {
                        val params = LinearLayout.LayoutParams(layoutParams)
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        layoutParams = params
                    }

                    layoutLastPage?.run {
                        val params = LinearLayout.LayoutParams(layoutParams)
                        params.width = Resources.getSystem().displayMetrics.widthPixels
                        layoutParams = params
                    }
                }
                webViewReader?.requestLayout()
                calculateReaderProgress()
                webViewReader?.setLayerType(View.LAYER_TYPE_NONE, null)

                if (isResumed) {
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                    setEnableScrolling(true)
                }
            } catch (exception: Exception) {

            }

        }, 50)
    })

    /**
     * One Rect reused by onCurrentPage (getHitRect) and by both scroll listeners
     * (getLocalVisibleRect), which saves an allocation per scroll event.
     */
    private var scrollBounds = Rect()

    private val vipViewModel: VIPViewModel by viewModel()

    /**
     * Turns the vertical scroll offset into fractions of the WebView height. For example, scrollY
     * 1500, view height 600 and content 3000 give scrollPercent 0.5; (1500+600)/3000 is 0.7, below
     * 1, so scrollPercentPlusView is also 0.5. At scrollY 2400 the sum reaches 3000, and
     * scrollPercentPlusView becomes 1.0. The mark fields are nulled so only the percentages
     * describe the position.
     */
    private val onScrollListener =
        NestedScrollView.OnScrollChangeListener { view, i, i1, i2, i3 ->

            val contentHeight = (webViewReader?.height ?: return@OnScrollChangeListener)
            val readProgress = mViewModel.getLatestReadProgress(keyOfData).apply {
                markScroll = null
                markScrollPlusHeight = null
                maxHeightScroll = null
                scrollPercent = view.scrollY.toDouble().div(contentHeight.toDouble())
                scrollPercentPlusView =
                    (if (((view.scrollY + view.height).toDouble() / contentHeight.toDouble()) >= 1.0) (view.scrollY + view.height) else view.scrollY).toDouble() / contentHeight.toDouble()
            }

            // Content shorter than the viewport, e.g. scrollY 0, view 800 and content 600, gives
            // scrollPercent 0 and plus-view 1.33, so nothing is recorded.
            if (readProgress.scrollPercent == 0.0 && readProgress.scrollPercentPlusView > 1.0)
                return@OnScrollChangeListener


            // Logged once per fragment instance, the first time the top edge passes 97% of the
            // content height; the flag is shared with the horizontal listener.
            if (view.scrollY / contentHeight.toDouble() >= 0.97 && !trackedBottomBannerImpression) {
                EventTrackingController.trackEventToFirebase(activity, "ads_novel_bottom_banner_impression", "appodeal", "appodeal", "appodeal")
                trackedBottomBannerImpression = true
            }

            // Only the resumed page that matches currentPosition writes progress, so pages kept
            // alive beside it do not overwrite the reader's position.
            if (isResumed && mViewModel.currentPosition.value == mSelectedPosition) {
                mViewModel.updateReadProgress(readProgress)
            }

            // When the bottom chapter-control block is at least partly on screen and its visible
            // area starts at or above its own top, the toolbar is forced visible.
            verticalReading?.run {
                if (getLocalVisibleRect(scrollBounds) && visibility == View.VISIBLE) {
                    if (scrollBounds.top <= top) {
                        val toolbarInterface = activity as? ReaderToolbarToggleInterface
                        toolbarInterface?.toggleToolbar(true)
                    }
                }
            }
        }

    /**
     * Horizontal version of the vertical listener, measuring scrollX against the WebView width
     * instead of scrollY against its height.
     */
    private val onHorizontalScrollListener = object :
        TunwalaiHorizontalScrollView.OnScrollListener {
        override fun onScroll(
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldX: Int,
            oldY: Int
        ) {
            val contentWidth = webViewReader?.width ?: return
            val latestReadProgress = mViewModel.getLatestReadProgress(keyOfData)
            // A previous offset beyond the WebView width means the scroll came from the last-page
            // area past the content, so no progress is written.
            if (oldX > contentWidth) {
                return
            }
            val readProgress = latestReadProgress.apply {
                markScroll = null
                markScrollPlusHeight = null
                maxHeightScroll = null
                scrollPercent = view.scrollX.toDouble().div(contentWidth.toDouble())
                scrollPercentPlusView =
                    (if (((view.scrollX + view.width).toDouble() / contentWidth.toDouble()) >= 1.0) (view.scrollX + view.width) else view.scrollX).toDouble() / contentWidth.toDouble()
            }

            if (readProgress.scrollPercent == 0.0 && readProgress.scrollPercentPlusView > 1.0)
                return


            // The last-page block sits after the WebView, so scrollX / width reaches 1.0 only once
            // the reader has paged past all chapter content onto it.
            if (view.scrollX / contentWidth.toDouble() >= 1.0 && !trackedBottomBannerImpression) {
                EventTrackingController.trackEventToFirebase(activity, "ads_novel_bottom_banner_impression", "appodeal", "appodeal", "appodeal")
                trackedBottomBannerImpression = true
            }

            if (isResumed && mViewModel.currentPosition.value == mSelectedPosition) {
                mViewModel.updateReadProgress(readProgress)
            }

            horizontalReading?.run {
                if (getLocalVisibleRect(scrollBounds) && visibility == View.VISIBLE) {
                    if (scrollBounds.top <= top) {
                        val toolbarInterface = activity as? ReaderToolbarToggleInterface
                        toolbarInterface?.toggleToolbar(true)
                    }
                }
            }
        }
    }

    /**
     * Set by either scroll listener after the first bottom-banner event; it is not reset anywhere
     * in this class.
     */
    private var trackedBottomBannerImpression = false

    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var downTime: Long = 0L
    /**
     * Treats a short, nearly still touch on plain WebView content as a tap that toggles the
     * toolbar. Touches whose hit-test result is a link, image or other typed element are left
     * alone. It returns false in every case, so the WebView still gets the events for scrolling
     * and text selection.
     */
    private val onTouchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(webView: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    val mTouchSlop = ViewConfiguration.get(requireActivity()).scaledTouchSlop
                    if ((webView is WebView)) {
                        val result = webView.hitTestResult
                        if (result == null || result.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                            return false
                        }
                    }

                    // A tap must stay within scaledTouchSlop on both axes and end within
                    // getJumpTapTimeout ms of ACTION_DOWN; a longer press or a drag does not
                    // toggle the toolbar.
                    if (Math.abs(event.x - lastX) < mTouchSlop && Math.abs(event.y - lastY) < mTouchSlop) {
                        val eventUpTime = System.currentTimeMillis() - downTime
                        val tapJumpTimeOut = ViewConfiguration.getJumpTapTimeout()
                        if (eventUpTime <= tapJumpTimeOut) {
                            val toolbarInterface = activity as? ReaderToolbarToggleInterface
                            toolbarInterface?.toggleToolbar(null)
                        }

                    }
                    // The start point is cleared after every lift, so a stray UP without a DOWN is
                    // measured from the origin.
                    lastX = 0f
                    lastY = 0f

                }
            }
            return false
        }

    }

    /**
     * Orientation is read only here to pick the layout, so a page created in one mode keeps that
     * layout until the fragment is recreated; refreshReader does not inflate again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            inflater.inflate(
                R.layout.fragment_novel_reader_horizontal,
                group,
                false
            )
        } else {
            inflater.inflate(R.layout.fragment_novel_reader, group, false)
        }
    }

    /**
     * Binds views by id; they stay nullable because each of the two layouts holds only some of
     * them, such as only one of the two scroll views. initInstance must run after binding, because
     * it reads these fields and ends by calling refreshReader.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        webViewReader = view.findViewById(R.id.web_view_reader)
        imageViewBackground = view.findViewById(R.id.image_view_background)
        layoutAds = view.findViewById(R.id.clNativeAd)
        obMrecView = view.findViewById(R.id.obMrecView)
        imageViewAdsPreview = view.findViewById(R.id.imvAdPreview)
        writerNoteView = view.findViewById(R.id.writer_note_view)
        mLoading = view.findViewById(R.id.layout_loading)
        verticalReading = view.findViewById(R.id.ln_control_chapter_vertical)
        horizontalReading = view.findViewById(R.id.ln_control_chapter_horizontal)
        layoutServerError = view.findViewById(R.id.layout_server_error)
        layoutLastPage = view.findViewById(R.id.layout_last_page)
        textViewVip = view.findViewById(R.id.text_view_vip)
        nestedScrollView = view.findViewById(R.id.nested_scroll_view)
        horizontalScrollView = view.findViewById(R.id.horizontal_scroll_view)


        // In horizontal mode the trailing last-page block takes a full screen width so it pages
        // like one more column, and tapping it toggles the toolbar.
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            layoutLastPage?.run {
                val params = LinearLayout.LayoutParams(layoutParams)
                params.width = Resources.getSystem().displayMetrics.widthPixels
                layoutParams = params
            }
            layoutLastPage?.setOnClickListener {
                val toolbarInterface = activity as? ReaderToolbarToggleInterface
                toolbarInterface?.toggleToolbar(null)
            }
        }

        // Transparent so the theme colour or cover image set on the scroll view and background
        // image shows through the text.
        webViewReader?.setBackgroundColor(Color.TRANSPARENT)

        initInstance()
        setupWebView()
    }

    /**
     * Emitting true here completes the content-and-resume pair, so onCurrentPage can run. The ad
     * preview image shows until the MREC view has started a load. The bottom MREC is requested
     * only when the chapter is not a coin chapter and the user does not have ads disabled.
     */
    override fun onResume() {
        super.onResume()
        webViewReader?.onResume()
        resumeSubject.onNext(true)
        if (obMrecView == null || obMrecView?.isCallLoad != true) {
            imageViewAdsPreview?.visible()
        }

        if (mCurrentChapterModel?.isCoin != true && !isVip) {
            if (PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(requireContext())) {
                layoutAds?.visible()
                obMrecView?.run {
                    obAdGroupId = PositionAdsCheckInfo.getObAdsBottomNovelId(requireContext())
                    startRequestAds()
                }
            } else {
                layoutAds?.gone()
            }
        }
    }

    /**
     * Progress is saved first, while the view and read state are still current, and only then is
     * the WebView paused and false emitted, which clears progress in the toolbar chain.
     */
    override fun onPause() {
        saveReadPosition()
        webViewReader?.onPause()
        super.onPause()
        resumeSubject.onNext(false)
    }

    /**
     * Returning false lets the WebView's default long press, which is text selection, go ahead;
     * setEnableScrolling later replaces this listener.
     */
    private fun setupWebView() {
        webViewReader?.setOnLongClickListener {
            return@setOnLongClickListener false
        }
    }

    /**
     * Gets the current text selection and opens the quote-sharing screen with the story subject,
     * writer name and cover. Nothing happens without a story model or a writer display name.
     */
    fun shareQuote() {
        val webView = webViewReader ?: return
        webView.evaluateJavascript("window.getSelection().toString()") { text: String? ->
            if (text.isNullOrEmpty())
                return@evaluateJavascript

            val contentQuote = mStoryDetailModel ?: return@evaluateJavascript
            val contentDisplayName = contentQuote.writer?.displayName ?: return@evaluateJavascript

            // The script result arrives as a JSON string literal, so the outer quotes are cut and
            // escaped newlines and quotes are undone: "He said \"hi\"\nok" becomes He said "hi"
            // ok.
            val saleTextF =
                text.substring(1, text.length - 1).replace("\\n", " ").replace("\\\"", "\"")
            val quotes = Quotes(saleTextF, contentQuote.subject ?: "-", contentDisplayName)

            webViewReader?.evaluateJavascript("window.getSelection().empty()", null)

            ShareQuoteActivity.launch(requireContext(), quotes, mStoryDetailModel?.imageUrl ?: "")
        }
    }

    /**
     * Runs once per view. It subscribes the two combine chains first, because the subjects do not
     * replay, then loads the story, the chapter list and the current chapter, and closes the
     * screen if any of them is missing. Next it observes the chapter state, starts the fetch
     * through refreshReader, and wires the ad, VIP and writer-note views. Subclasses that override
     * it take over this whole setup.
     */
    open fun initInstance() {
        mSelectedPosition = arguments?.getInt(KEY_POSITION) ?: 0
        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        textViewVip?.text = getString(R.string.text_coin_purchase_vip)

        (AppConfig.getInstance().userInfoModel)?.let {
            textViewVip?.visibility = if (it.isVipMode) View.GONE else View.VISIBLE
        }

        val userInfoModel = AppConfig.getInstance().userInfoModel
        mStoryDetailModel = mViewModel.storyDetailModel.value
        // isVip follows the user's disable-ads flag; it suppresses the bottom MREC in onResume and
        // the interstitial in checkShowAds.
        userInfoModel?.let {
            isVip = it.isDisableAds
        }

        activity?.run {
            readerThemeController = ReaderThemeUIThemeController(this)
        }
        mChapterModelArrayList = mViewModel.getChapterModelList()

        // Without a story model the page cannot build keys or purchase info, so it shows an error
        // toast and calls Util.forceClose instead of loading.
        if (mStoryDetailModel == null) {
            Toast.makeText(activity, getString(R.string.text_error), Toast.LENGTH_LONG).show()
            Util.forceClose()
            return
        }

        val mChapterModelArrayList = mChapterModelArrayList
        if (mChapterModelArrayList.isNullOrEmpty()) {
            Toast.makeText(activity, getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            activity?.finish()
            return
        }

        // A position beyond the list throws here; the exception is recorded to Crashlytics and the
        // activity is finished rather than showing an empty page.
        try {
            mCurrentChapterModel = mChapterModelArrayList[mSelectedPosition]
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            Toast.makeText(activity, getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            activity?.finish()
            return
        }

        // Loading locks scrolling for this position until the page finishes. Success renders the
        // chapter. Error publishes the failure to mContentState and the pending callback and marks
        // the chapter unreadable. Emitting false on setContentSubject then drives
        // setCurrentDisplayChapterId through the toolbar chain, which opens the unlock or schedule
        // dialog.
        mNovelViewModel.state.observe(viewLifecycleOwner, {
            when (it) {
                is State.Loading -> {
                    showLoading(true)
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                    setEnableScrolling(false)
                }
                is State.Success -> setChapterDetailModel(mCurrentChapterModel, it.data)
                is State.Error -> {
                    mContentState = State.Error(it.exception)
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    isCanReadChapter = false
                    // Purchase and schedule errors hide the reader and ads without a retry view,
                    // because a dialog takes over the screen; any other error shows the
                    // server-error view with a retry button.
                    if (it.exception is TunwalaiReaderNotPurchaseException || it.exception is TunwalaiReaderSchedulePostException) {
                        showLoading(false)
                        imageViewBackground?.visibility = View.GONE
                        webViewReader?.visibility = View.GONE
                        layoutAds?.gone()
                    } else {
                        showServerErrorView(true)
                    }
                    // A schedule dialog stays open only while the error is still a schedule error;
                    // any other outcome dismisses it.
                    if (it.exception !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }
                    nestedScrollView?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorWindowBackground
                        )
                    )
                    horizontalScrollView?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorWindowBackground
                        )
                    )
                    setContentSubject.onNext(false)
                }
                is State.Default -> {
                }
            }
        })

        // The neutral window colour stays until setReaderContent applies the reader-mode colour.
        nestedScrollView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
        horizontalScrollView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
        // Starts the first fetch; its result comes back through the state observer above.
        refreshReader()

        // Without a connection a cannot-connect dialog is shown; otherwise the close-ads screen
        // opens in this fragment's child manager.
        textViewVip?.setOnClickListener {
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.run {
                    AlertDialogExtension.cannotConnectServer(this)
                }
                return@setOnClickListener
            }
            val instance = ActivityNavigate.getInstance()
            instance.onOpenCloseAdsActivity(childFragmentManager)
        }

        // All pages get the scroll-to-top signal, but only the resumed one reacts, so hidden pages
        // keep their position.
        compositeDisposable.add(
            mViewModel.scrollToTopSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isResumed)
                        nestedScrollView?.smoothScrollTo(0, 0)
                }, {
                })
        )

        compositeDisposable.add(
            mViewModel.scrollToFirstPageSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isResumed)
                        horizontalScrollView?.smoothScrollTo(0, 0)
                }, {
                })
        )

        // Only the display callback matters here: once an MREC is shown, the static preview image
        // behind it is hidden.
        obMrecView?.listener = object : ObAdListener {
            override fun currentAds(info: ObAdsInfo?) {
            }

            override fun noAdsAvaliable() {
            }


            override fun onAdsDisplay(
                groupInfo: ObAdsGroupInfo,
                selectAdUnit: ObAdGroupUnitInfo
            ) {
                imageViewAdsPreview?.invisible()
            }

            override fun onAdsClick() {

            }

            override fun onClickPlaceHolder() {
            }
        }
        // The preview image links to the top-up store, so it stays tappable until a real ad
        // replaces it.
        imageViewAdsPreview?.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenPaymentTopUpStore(childFragmentManager)
        }
        // Tapping the writer opens their profile when online; offline shows a cannot-connect
        // dialog instead.
        mViewModel.writerProfile.observe(viewLifecycleOwner, {
            writerNoteView?.setWriterProfile(it)
        })

        writerNoteView?.setOnFollowClickListener {
            mViewModel.followWriter(it)
        }

        writerNoteView?.setOnWriterClickListener {
            if (InternetConnectionUtil.isCurrentInternetAvailable(requireActivity())) {
                ActivityNavigate.getInstance()
                    .onOpenWriterActivity(requireActivity(), mStoryDetailModel?.writer?.melnevexNumericId.orEmpty())
            } else {
                AlertDialogExtension.cannotConnectServer(requireActivity())
            }
        }

        // Preloads an interstitial so a key purchase can show one at once; the member id falls
        // back to an empty string.
        interstitialCaller.preload(requireActivity(), UserStorage.melnevexIdOrNull.orEmpty(), adsGroupId)
    }

    /**
     * combineLatest emits on every change of either subject once both have emitted, and the mapped
     * value is true only when content is set and the fragment is resumed. Every emission shows or
     * hides the settings toolbar and re-runs setCommentCountAndChapterId, which opens the purchase
     * or schedule dialog on error. On false it clears read progress and resets the theme, then
     * releases this page's scroll locks after 200 ms. On true it refreshes the mode controller.
     */
    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(setContentSubject, resumeSubject, { setContent: Boolean, resume: Boolean ->
                return@combineLatest Pair(setContent, resume)
            }).filter {
                true
            }.map {
                return@map (it.first && it.second)
            }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler()).subscribe({
                mViewModel.shouldShowSettingSubject.onNext(it)  // show toolbar true false
                setCommentCountAndChapterId(mCurrentChapterModel)

                if (!it) {
                    mViewModel.clearReadProgress()
                    readerThemeController?.forceRefresh()

                    Handler().postDelayed({
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    }, 200)
                } else {
                    readerThemeController?.refreshModeController()
                }
            }, {
            })
        )
    }

    /**
     * Only true content values pass, so it fires each time this page with loaded content is
     * resumed (emission pairs true with true). It resets the toolbar toggle, hides the toolbar and
     * runs the page-entry work in onCurrentPage.
     */
    private fun checkCurrentPageDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject.filter { setContent -> setContent }, resumeSubject,
                { setContent: Boolean, s: Boolean -> return@combineLatest (setContent && s) }
            ).filter { t -> t }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    val toolbar = activity as? ReaderToolbarToggleInterface
                    toolbar?.toggleToolbar(false)
                    onCurrentPage()
                }, {
                })

        )
    }

    /**
     * Page-entry work for a loaded chapter that is now on screen. It seeds the shared progress
     * with this chapter's saved ReadedInfo, or a fresh one, and unlocks scrolling. It installs the
     * scroll listeners only now, so pages that never become current report no progress. After that
     * it checks for an interstitial, reads access to refresh the VIP button, and records the last
     * read chapter and a read event.
     */
    fun onCurrentPage() {
        val controller = GATrackingController()
        controller.tagEventAnalytics(
            requireContext(),
            GATrackingController.EVENT_NAME.READ_NOVEL.categoryName,
            GATrackingController.EVENT_NAME.READ_NOVEL.eventName
        )
        mViewModel.resetProgressBarWhileLoadContent()

        val readedInfo =
            (mListReadedInfo?.get(
                mStoryDetailModel?.id ?: "",
                mCurrentChapterModel?.id ?: ""
            ) ?: ReadedInfo(
                mStoryDetailModel?.id ?: "",
                mCurrentChapterModel?.id ?: ""
            ))

        mViewModel.updateReadProgress(readedInfo)
        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
        setEnableScrolling(true)

        nestedScrollView?.getHitRect(scrollBounds)
        horizontalScrollView?.getHitRect(scrollBounds)
        nestedScrollView?.setOnScrollChangeListener(onScrollListener)
        horizontalScrollView?.setOnScrollListener(onHorizontalScrollListener)

        readerThemeController?.refreshModeController()

        checkShowAds()

        // The VIP button is shown only when reading access returns successfully and the user is
        // neither in VIP mode nor marked purchased.
        fetchChapterPurchaseAPI {

            (AppConfig.getInstance().userInfoModel)?.let {
                textViewVip?.visibility =
                    if (!it.isVipMode && !isPurchased) View.VISIBLE else View.GONE
            }
        }

        val userInfoModel = AppConfig.getInstance().userInfoModel
        UserPref.saveLastRead(activity, userInfoModel?.userProfileModel?.id ?: "", mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
        trackReadEvent()
    }

    /**
     * Does nothing once the fragment is detached. Missing ids become "0", and the last field is
     * true only for a coin chapter that is already purchased.
     */
    private fun trackReadEvent() {
        if (!isAdded) return
        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                mCurrentChapterModel?.id ?: "0",
                mSelectedPosition,
                mStoryDetailModel?.id ?: "0",
                mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                DisplayContent.ContentType.NOVEL.name.lowercase(Locale.getDefault()),
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.isEnd ?: false,
                mCurrentChapterModel?.isOnlyCoin ?: false,
                mCurrentChapterModel?.isCoin == true && mCurrentChapterModel?.isPurchased == true
            )
        )
    }

    /**
     * Loads random text through the blur template so a blurred page sits behind the unlock or
     * schedule dialog instead of an empty screen; the error view is hidden and the WebView shown
     * for it.
     */
    private fun setSampleMessageBlur() {
        val content = LoremContent(4)

        readerThemeController?.forceRefresh()
        webViewReader?.setBackgroundColor(Color.TRANSPARENT)
        val htmlWithBlurr = HtmlRenderer.renderDummyBlur(
            requireContext(),
            content.build(),
            "obhtml_template_blur.html"
        )
        serverErrorView?.visibility = View.GONE
        webViewReader?.visibility = View.VISIBLE

        webViewReader?.loadDataWithBaseURL(
            "http://localhost/",
            htmlWithBlurr,
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Applies to both scroll views, since only one exists in a given layout. With scrolling off,
     * the long-press listener returns true and consumes the press, which blocks text selection
     * while the page is locked during loading.
     */
    fun setEnableScrolling(enableScrolling: Boolean) {
        nestedScrollView?.setEnableScrolling(enableScrolling)
        horizontalScrollView?.setEnableScrolling(enableScrolling)

        webViewReader?.setOnLongClickListener {
            return@setOnLongClickListener !enableScrolling
        }
    }

    /**
     * An interstitial is asked for only on a non-coin chapter, for a non-VIP user, on a counting
     * visit, when the view model allows one, and while this page is resumed.
     */
    private fun checkShowAds() {
        if ((mCurrentChapterModel?.isCoin == true || isVip || !isCountAds() || !mViewModel.shouldShowInterstitial() || !isResumed))
            return

        mViewModel.showInterstitial()

    }

    /**
     * Reads the count flag once and then removes it, so only the first call can return false. With
     * newInstance(3, false) the first visit returns false and skips the ad, and later visits
     * return the default true.
     */
    private fun isCountAds(): Boolean {
        val value = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
        arguments?.remove(KEY_COUNT_ADS)
        return value
    }

    /**
     * A null chapter or chapter id does nothing, so the loading spinner set by refreshReader stays
     * up.
     */
    open fun fetchChapterDetail(chapterModel: ChapterModel?) {
        chapterModel ?: return
        val chapterId = chapterModel.id ?: return
        mNovelViewModel.callServiceGetChapterDetail(chapterId)
    }

    /**
     * Receiving chapter detail means the server let the user read it, so the list entry is marked
     * purchased before rendering.
     */
    private fun setChapterDetailModel(
        chapterModel: ChapterModel?,
        response: ChapterDetailModel?
    ) {
        chapterModel?.isPurchased = true
        setReaderContent(response)
    }

    /**
     * Called from the web client's page-finished callback; it flags the page as finished and then
     * scrolls back to the saved position.
     */
    private fun calculateReaderProgress() {
        isPageFinished = true
        restoreReadProgress()
    }

    /**
     * Both delayed blocks are scheduled on every call, and each runs only if its scroll view
     * exists. After 1000 ms, long enough for layout, the saved position is applied, the page's
     * toggleVisibility('visible') script runs, and loading is hidden.
     */
    private fun restoreReadProgress() {
        val updateProgress = { info: ReadedInfo ->
            showLoading(true)
            nestedScrollView?.postDelayed({
                val scrollY: Int = try {
                    // Without a mark, the percentage is used: 0.4 × 5000 px = 2000. With a mark
                    // measured at the current height, or a mark of 0, it is used as is. Otherwise
                    // the mark is rescaled: mark 1200 saved at height 4000 and now height 5000
                    // gives 0.3 × 5000 = 1500.
                    if (info.markScroll.isNullOrZero()) {
                        (info.scrollPercent * (webViewReader?.height ?: 0)).roundToInt()
                    } else {
                        if ((info.maxHeightScroll != null && info.maxHeightScroll == (webViewReader?.height
                                ?: 0)) || info.markScroll == 0
                        ) {
                            info.markScroll ?: 0
                        } else {
                            val contentScrollHeight =
                                info.markScroll?.toDouble()
                                    ?.div((info.maxHeightScroll?.toDouble() ?: 1.0)) ?: 0.0
                            (contentScrollHeight * (webViewReader?.height ?: 0)).toInt()
                        }
                    }
                } catch (exception: Exception) {
                    0
                }

                nestedScrollView?.scrollY = scrollY
                webViewReader?.evaluateJavascript(
                    "javascript:toggleVisibility('visible')",
                    null
                )
                showLoading(false)
            }, 1000)


            horizontalScrollView?.postDelayed({
                removeWebViewOverWidth()

                val scrollX: Int = if (info.markScroll.isNullOrZero()) {
                    (info.scrollPercent * (webViewReader?.width ?: 0)).roundToInt()
                } else {
                    val scrollPosition = if (info.markScroll == 0) {
                        info.markScroll ?: 0
                    } else {
                        val contentScrollHeight =
                            info.markScroll?.toDouble()
                                ?.div((info.maxHeightScroll?.toDouble() ?: 1.0)) ?: 0.0

                        (contentScrollHeight * (webViewReader?.width ?: 0)).toInt()
                    }
                    scrollPosition
                }

                horizontalScrollView?.let {
                    val pageNumber = (scrollX.toDouble()/it.width.toDouble()).toInt()
                    horizontalScrollView?.scrollToPosition(
                        pageNumber,
                        false
                    )
                    webViewReader?.evaluateJavascript(
                        "javascript:toggleVisibility('visible')",
                        null
                    )
                    showLoading(false)
                }

            }, 1000)
        }

        // The saved progress is looked up on the IO dispatcher and then applied on the main
        // thread; a chapter with no record starts at scrollPercent 0.0. Launched in the view
        // lifecycle scope, it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val readedInfo = withContext(Dispatchers.IO) {
                mListReadedInfo?.get(keyOfData)
                    ?: ReadedInfo(mStoryDetailModel?.id.orEmpty(), mCurrentChapterModel?.id.orEmpty())
                        .apply { scrollPercent = 0.0 }
            }
            updateProgress.invoke(readedInfo)
        }
    }

    /**
     * In horizontal mode the WebView width is cut down to one pixel short of the largest whole
     * multiple of the screen width. For example, width 3500 and screen 1080 leave 260 over, so the
     * new width is 3500 − 260 − 1 = 3239.
     */
    private fun removeWebViewOverWidth() {
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            webViewReader?.run {
                val oldWidth = width
                val screenWidth =
                    oldWidth % Resources.getSystem().displayMetrics.widthPixels
                val params = LinearLayout.LayoutParams(layoutParams)
                params.width = oldWidth - screenWidth - 1
                layoutParams = params
            }
        }
    }

    /**
     * Reloads whichever chapter this page currently holds.
     */
    fun refreshReader() {
        refreshReader(mCurrentChapterModel)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    fun refreshReader(chapterModel: ChapterModel?) {
        val trace = FirebasePerformance.startTrace("onRefreshReader")

        if (chapterModel == null || !canSetView) {
            trace.stop()
            return
        }

        serverErrorView?.visibility = View.GONE
        webViewReader?.visibility = View.VISIBLE

        webViewReader?.settings?.javaScriptEnabled = true

        webViewReader?.setOnTouchListener(onTouchListener)

        clearWebView()
        showLoading(true)
        fetchChapterDetail(chapterModel)

        trace.stop()
    }

    /**
     * The comment count is published only when statistics exist; the chapter id and dialog check
     * run either way.
     */
    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        chapterModel?.statistics?.let { mViewModel.commentsCount.value = it.totalComment }
        setCurrentDisplayChapterId(chapterModel)
    }

    /**
     * Opens a new unlock dialog each time, over a blurred sample page, and shows the toolbar. The
     * purchase info carries -1 and UNDEFINE as amount and type until the user chooses. Any
     * schedule dialog is dismissed, so only one dialog is open.
     */
    private fun showUnlockDialogChapter(id: String, storyId: String) {
        setSampleMessageBlur()

        unlockChapterDialog = UnlockChapterDialogFragment()

        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)

        val purchaseChapterInfo = PurchaseChapterInfo(
            mStoryDetailModel?.id,
            mCurrentChapterModel?.id,
            mStoryDetailModel?.imageUrl ?: "",
            mStoryDetailModel?.subject ?: "",
            mCurrentChapterModel?.name,
            -1,
            SupportType.UNDEFINE,
            null,
            AppsflyerTrackingController.ContentType.NOVEL,
            mSelectedPosition,
            mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            mStoryDetailModel?.groupId?.toInt() ?: 0,
            mStoryDetailModel?.isEnd ?: false,
            mCurrentChapterModel?.isOnlyCoin ?: false,
            mCurrentChapterModel?.isShowEarlyAccess ?: false
        )
        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(
            id, storyId, purchaseChapterInfo
        )
        unlockChapterDialog?.show(childFragmentManager)
        scheduleChapterDialog?.dismiss()
    }

    // purchase chapter with key or coin
    private fun purchaseAutoChapter(
        price: Int,
        chapterId: String,
        storyId: String,
        isKey: Boolean
    ) {
        // Without a member id nothing is bought and no dialog appears. The call completes without
        // a body, so completion is mapped to a successful ApiResult with true.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val reqPurchaseChapter =
            ReqPurchaseChapter(chapterId, mViewModel._autoPurchase.value ?: false)
        val source = MemberAPI.apiService.purchaseChapter(
            reqPurchaseChapter, "TUNWALAI_222",
            melnevexId, storyId
        ).toSingleDefault(ApiResult(data = BooleanModel(true)))
        performPurchase(source, isKey, price)
    }

    private fun performPurchase(
        source: Single<ApiResult<BooleanModel>>,
        isKey: Boolean,
        price: Int,
    ) {
        // Adding the disposable on subscribe lets onDestroyView cancel an in-flight purchase. A
        // failure opens the unlock dialog.
        source
            .doOnSubscribe {
                compositeDisposable.add(it)
            }.subscribeWithResult { result ->
                result.onSuccess {
                    onApiSuccess(it, isKey, price)
                }.onFailure {
                    val storyId = mStoryDetailModel?.id
                    val chapterId = mCurrentChapterModel?.id
                    if (storyId != null && chapterId != null) showUnlockDialogChapter(storyId, chapterId)
                }
            }
    }

    /**
     * Acts only when the result reports success. The purchase is tracked, a key or coin snackbar
     * is shown with the price, key balances are refreshed, and the chapter is fetched again so it
     * now loads as readable. Key purchases also refresh VIP state and may show the preloaded
     * interstitial.
     */
    private fun onApiSuccess(
        it: ApiResult<BooleanModel>,
        isKey: Boolean,
        price: Int
    ) {
        if (it.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(if (isKey) SupportType.KEY else SupportType.COIN, price)
            val notice: String = if (isKey) {
                getString(R.string.text_auto_purchase_key_success, price)
            } else {
                getString(R.string.text_auto_purchase_coin_success, price)
            }
            initSnackBar(notice)
            KeyUserInfos(context).refreshKeyInfos()
            refreshReader()
            if (isKey) {
                vipViewModel.refreshVIP()
                val activity = requireActivity()
                interstitialCaller.checkShowInterstitial(activity)
            }
        }
    }

    /**
     * Auto-purchase with a key is tried when key mode is on, a key price exists and there is no
     * early-access end date. A key balance above zero that covers the price buys with a key, e.g.
     * 2 keys for a price of 1. A balance below the price falls through to coins. With 0 keys and a
     * price of 0 neither test holds and nothing happens.
     */
    private fun checkInSufficient(
        keyPrice: PurchasePriceInfo?,
        coinPrice: PurchasePriceInfo?,
        chapterId: String,
        storyId: String,
        priceOption: PurchaseOptionsInfo?
    ) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val keyBalance = userInfoModel.balanceModel.keyInfo.keyRemain
        val getKeyPrice = keyPrice?.price ?: 0
        if (mViewModel.isKey.value == true) {
            if (keyPrice != null && priceOption?.earlyAccessEndDateUtc.isNullOrEmpty()) {
                if (keyBalance > 0 && keyBalance >= getKeyPrice) {
                    keyPrice.code?.let {
                        purchaseAutoChapter(getKeyPrice, it, chapterId, true)
                    }
                } else if (keyBalance < getKeyPrice) {
                    checkCoinInSufficient(coinPrice, chapterId, storyId)
                }
            } else {
                checkCoinInSufficient(coinPrice, chapterId, storyId)
            }

        } else {
            checkCoinInSufficient(coinPrice, chapterId, storyId)
        }
    }

    /**
     * If coins cover the price, the open unlock dialog is dismissed and the chapter bought; a
     * missing price counts as 0 but then has no code, so nothing is bought. Otherwise the unlock
     * dialog opens, and 500 ms later an insufficient-coin sheet with a top-up link is shown over
     * it.
     */
    private fun checkCoinInSufficient(
        coinPrice: PurchasePriceInfo?,
        chapterId: String,
        storyId: String
    ) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val coinBalance = userInfoModel.balanceModel.totalCoin
        val getCoinPrice = coinPrice?.price ?: 0
        if (coinBalance >= getCoinPrice) {
            unlockChapterDialog?.dismiss()
            coinPrice?.code?.let {
                purchaseAutoChapter(getCoinPrice, it, chapterId, false)
            }
        } else {
            showUnlockDialogChapter(storyId, chapterId)
            Handler(Looper.getMainLooper()).postDelayed({
                val dialog = AlertCoinInsufficientBottomSheet()
                dialog.setListener {
                    ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
                }
                dialog.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        }
    }
    // get price one chapter
    private fun getPriceChapter(storyId: String, chapterId: String) {
        // A failed price lookup falls back to the manual unlock dialog, so the user can still buy
        // by hand.
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        MemberAPI.apiService.getChapterPrice("TUNWALAI_222", melnevexId, chapterId)
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess { priceOption ->
                    checkInSufficient(priceOption.key, priceOption.coin, chapterId, storyId, priceOption)
                }.onFailure { showUnlockDialogChapter(storyId, chapterId) }
            }
    }

    // check purchase one chapter
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        // The current chapter id is published to the view model before the early returns, even
        // when it is null. A not-purchased error with auto-purchase on looks up the price 300 ms
        // later. Auto-purchase off or unset opens the unlock dialog. A schedule error shows the
        // blurred sample and one reused schedule dialog carrying the stored listener.
        mViewModel.currentChapterId.value = chapterModel?.id
        val chapterId = chapterModel?.id ?: return
        val storyDetailModel = mViewModel.storyDetailModel.value ?: return
        val storyId = storyDetailModel.id ?: return
        if (mContentState is State.Error && (mContentState as State.Error).exception is TunwalaiReaderNotPurchaseException) {
            val isAuto = mViewModel._autoPurchase.value
            if (isAuto != null) {
                if (isAuto) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        getPriceChapter(storyId, chapterId)
                    }, 300)
                } else {
                    showUnlockDialogChapter(storyId, chapterId)
                }
            } else {
                showUnlockDialogChapter(storyId, chapterId)
            }

        } else if (mContentState is State.Error && (mContentState as State.Error).exception is TunwalaiReaderSchedulePostException) {
            setSampleMessageBlur()
            if (scheduleChapterDialog == null) {
                scheduleChapterDialog =
                    ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId).apply {
                        setListener(scheduleListener)
                    }
            }
            scheduleChapterDialog?.show(childFragmentManager, "ScheduleChapterBottomSheetDialogFragment")

        }
    }
    /**
     * Builds a 2000 ms snackbar with an empty built-in message; the custom layout is inserted at
     * index 0 and its close icon hidden. The default text is the key-success string with 0.
     */
    fun initSnackBar(notice: String = getString(R.string.text_auto_purchase_key_success, 0)) {
        val snackbar = Snackbar.make(requireView(), "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val snackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        snackView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = notice
        snackView.findViewById<ImageView>(R.id.imv_close_snack)!!.run {
            visibility = View.GONE
            setOnClickListener {
                snackbar.dismiss()
            }
        }
        (snackbar.view as Snackbar.SnackbarLayout).addView(snackView, 0)
        snackbar.show()
    }
    //  after unlock chapter refresh content
    override fun onPurchaseSuccess(amount: Int, type: SupportType) {
        // The unlock dialog is dismissed only if it is still added, allowing state loss, because
        // this callback can arrive around lifecycle changes. PACKAGE reuses the coin message, and
        // other types show no snackbar but still refresh keys and reload the chapter.
        unlockChapterDialog?.apply {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
        unlockChapterDialog = null
        when (type) {
            SupportType.KEY -> {
                val notice: String = getString(R.string.text_auto_purchase_key_success, amount)
                initSnackBar(notice)
            }
            SupportType.COIN -> {
                val notice: String = getString(R.string.text_auto_purchase_coin_success, amount)
                initSnackBar(notice)
            }
            SupportType.PACKAGE -> {
                val notice: String = getString(R.string.text_auto_purchase_coin_success, amount)
                initSnackBar(notice)
            }
            else -> {
            }
        }
        KeyUserInfos(context).refreshKeyInfos()
        refreshReader()
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            val activity = requireActivity()
            interstitialCaller.checkShowInterstitial(activity)
        }
    }
    /**
     * clear(), not dispose(), keeps the CompositeDisposable usable, so initInstance can add
     * subscriptions again for a new view. In-flight purchase and price calls are dropped here. The
     * shared view model is told to fetch a native ad again, and view and dialog references are
     * released.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        mViewModel.getNativeAdAgain.setEventValue(Unit)
        serverErrorView = null
        scheduleChapterDialog = null
        unlockChapterDialog = null
        writerNoteView = null
        super.onDestroyView()
    }

    // set web data with segment or without segment
    @SuppressLint("SetJavaScriptEnabled")
    fun setReaderContent(chapterDetailModel: ChapterDetailModel?) {
        // With no user info loaded the app is restarted rather than rendering.
        if (AppConfig.getInstance().userInfoModel == null) {
            com.melnevex.tunwalai.android.utils.Util.restartApp(activity)
            return
        }

        scheduleChapterDialog?.dismiss()
        scheduleChapterDialog = null

        // Success is published before the HTML is built, so the toolbar chains, the page-entry
        // work and any pending content-state callback run while the page is still loading.
        isCanReadChapter = true
        val state = State.Success(true)
        setContentSubject.onNext(true)
        mContentState = state
        mCallback?.invoke(state)
        mCallback = null

        writerNoteView?.setWriterNote(chapterDetailModel?.writerNote)
        webViewReader?.let {
            val webSettings = it.settings
            // The reader mode sets both the scroll-view colour and the writer-note text colour, so
            // the two stay readable together.
            val readerMode = SharePrefNovelUtils.getReaderMode(requireContext())
            setBackgroundColor(readerMode)
            setWriterNoteTheme(readerMode)

            // The same map goes to the parser and to the web client delegate, so both work on one
            // set of entries.
            val map = HashMap<String, model.ContentSocial>()

            val tempDirPath = ""
            val htmlData =
                if (chapterDetailModel?.displayContent == com.melnevex.shared.models.DisplayContent.Segment) {
                    val jsonData = chapterDetailModel.segments
                    val typeAdapter = GsonBuilder().registerTypeAdapterFactory(
                        SegmentTypeAdapterFactory()
                    ).create()
                    val info =
                        typeAdapter.fromJson<ListSegmentInfo>(
                            Gson().toJson(jsonData),
                            ListSegmentInfo::class.java
                        ) ?: //check nullable on segment
                        run {
                            Toast.makeText(activity, "data have problem try again later", Toast.LENGTH_SHORT).show()
                            activity?.finish()
                            return@setReaderContent
                        }
                    val parser: HtmlParser = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                        HorizontalHtmlParser(info, map, null)
                    } else {
                        HtmlParser(info, map, null)
                    }
                    parser.chapterTitle = chapterDetailModel.name
                            ?: ""

                    parser.htmlTemplateFileFromAsset =
                        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                            "obhtml_template_novel_horizontal.html"
                        else
                            "obhtml_template_novel.html"
                    parser.setWriterName(Contextor.getInstance().context, tempDirPath)
                    // If the activity is gone at this point, setReaderContent returns before
                    // loading anything.
                    if (activity == null) return
                    parser.buildToHtml(requireActivity())

                } else {
                    HtmlRenderer.renderHtml(
                        requireContext(),
                        chapterDetailModel?.htmlContent ?: "", if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                            "obhtml_template_novel_horizontal.html"
                        else
                            "obhtml_template_novel.html"
                    )
                }
            // Loading waits 250 ms after the settings are set.
            it.postDelayed({
                webViewReader?.apply {
                    contentDescription = mSelectedPosition.toString()


                    init()

                    webSettings.javaScriptEnabled = true
                    // Exposes JsInterface to page scripts under JAVASCRIPT_OBJ; its methods are
                    // empty, so calls from the page have no effect.
                    addJavascriptInterface(
                        JsInterface(),
                        JAVASCRIPT_OBJ
                    )

                    val attrs = activity?.window?.attributes

                    // Missing window attributes count as -1, which has every bit set, so that case
                    // is treated as accelerated and gets LAYER_TYPE_NONE. A hardware layer is used
                    // only when the window flag is clear.
                    if (((attrs?.flags ?: -1) and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    } else {
                        this.setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    setBackgroundColor(Color.TRANSPARENT)
                    // This static setting applies to every WebView in the process, not only this
                    // one.
                    WebView.setWebContentsDebuggingEnabled(false)

                    if (isAdded && activity != null) {
                        // The delegate is set only while attached, because it needs the activity.
                        readerWebViewClient.setDelegate(requireActivity(), this, map)
                    }

                    isHorizontalScrollBarEnabled = (false)
                    isVerticalScrollBarEnabled = (false)

                    // Horizontal pages need NORMAL layout so content can run wider than the
                    // screen; vertical reading uses SINGLE_COLUMN.
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                        webSettings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.NORMAL
                    } else {
                        webSettings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    }

                    // The HTML is loaded with a null base URL once UrlUtils hands back the
                    // displayable version, and the WebView is made visible straight away.
                    activity?.let { hostActivity ->
                        UrlUtils.getDisplayableHtml(hostActivity, htmlData) { displayableHtml ->
                            loadDataWithBaseURL(null, displayableHtml, "text/html", "utf-8", null)
                        }
                    }

                    visibility = View.VISIBLE
                }
            }, 250)
        }

    }

    /**
     * Modes 1, 3 and 4, the dark, grey and cover-image backgrounds in setBackgroundColor, get
     * white note text; every other mode gets black.
     */
    private fun setWriterNoteTheme(readerMode: Int) {
        val textColor = when (readerMode) {
            1, 3, 4 -> ContextCompat.getColor(requireActivity(), com.melnevex.shared.models.R.color.colorTextWhite)
            else -> ContextCompat.getColor(requireActivity(), com.melnevex.shared.models.R.color.colorTextBlack)
        }
        writerNoteView?.setTextColor(textColor)
    }

    /**
     * Reader mode 0 and any unknown mode use the light colour, 1 the dark colour, and 2 and 3
     * fixed hex colours. Mode 4 loads the story cover behind a fully transparent background. The
     * background image is hidden first, so only mode 4 shows it.
     */
    private fun setBackgroundColor(readerMode: Int) {
        val readerColorModeDark =
            requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
        val readerColorModeLight =
            requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)

        imageViewBackground?.visibility = View.GONE
        val colorCode = when (readerMode) {
            0 -> readerColorModeLight
            1 -> readerColorModeDark
            2 -> "#f8e9d9"
            3 -> "#7D7D7D"
            4 -> {
                imageViewBackground?.visibility = View.VISIBLE
                imageViewBackground?.run {
                    Glide.with(this@NovelReaderFragment).load(mStoryDetailModel?.imageUrl.orEmpty()).into(this)
                }
                "#00000000"
            }
            else -> readerColorModeLight
        }
        nestedScrollView?.setBackgroundColor(Color.parseColor(colorCode))
        horizontalScrollView?.setBackgroundColor(Color.parseColor(colorCode))
    }

    /**
     * Needs a connection, a member id and a current chapter; without any of them it returns.
     * Success shows a toast and refreshes the balance. An error code of 412 opens payment. Any
     * failure with a message shows it as a toast, unless the activity is gone, in which case the
     * failure branch ends early.
     */
    fun giveStar(starSize: Int) {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
            activity?.run {
                AlertDialogExtension.cannotConnectServer(this)
            }
            return
        }

        val melnevexId = UserStorage.getMelnevexId() ?: return
        val chapter = mCurrentChapterModel?.id ?: return

        UserAPI.apiService.giveChapterStar(melnevexId, chapter, starSize)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess {
                    Toast.makeText(
                        activity,
                        getString(R.string.success_give_star),
                        Toast.LENGTH_SHORT
                    ).show()
                    TunwalaiApp.getMainController().refreshBalance()
                }
                result.onFailure {
                    val errorInfo =
                        (it as? TunwalaiErrorException)?.errorInfo
                            ?: ErrorInfo.createDefaultError()
                    if (errorInfo.code == 412) {
                        TunwalaiApp.getMainController().showPayment(activity ?: return@onFailure)
                    }
                    it.localizedMessage?.let { message -> toast(message) }
                }
            }
    }

    /**
     * The ViewStub is inflated once; the inflate listener is set beforehand so the retry button is
     * captured, and later calls reuse serverErrorView. With a button the text asks to retry and
     * reloads the chapter; without one it says try later and finishes the activity.
     */
    private fun showServerErrorView(hasButton: Boolean) {
        if (!canSetView) {
            return
        }

        showLoading(false)
        webViewReader?.visibility = View.GONE
        layoutAds?.gone()

        layoutServerError?.setOnInflateListener { _: ViewStub?, inflated: View ->
            buttonRetry = inflated.findViewById(R.id.button_retry)
        }
        if (serverErrorView == null) {
            serverErrorView = layoutServerError?.inflate()
        }
        if (hasButton) {
            buttonRetry?.text = getString(R.string.try_new)
            val serverErrorTextView =
                serverErrorView?.findViewById<TextView>(R.id.text_view_description)
            serverErrorTextView?.text =
                getString(R.string.cannot_connect_server_try_again)
            buttonRetry?.setOnClickListener {
                refreshReader()
            }
        } else {
            val serverErrorTextView =
                serverErrorView?.findViewById<TextView>(R.id.text_view_description)
            serverErrorTextView?.text =
                getString(R.string.error_please_try_again_later)
            buttonRetry?.text = getString(com.tapjoy.sdk.R.string.ok)
            buttonRetry?.setOnClickListener {
                activity?.finish()
            }
        }
        serverErrorView?.visibility = View.VISIBLE
    }

    /**
     * Marks the page unfinished and detaches the web client delegate from the WebView, so
     * callbacks no longer go to it. In horizontal mode the width goes back to one screen until the
     * next page-finished callback widens it. History is cleared so back navigation cannot return
     * to the old chapter.
     */
    private fun clearWebView() {
        isPageFinished = false

        webViewReader?.run {

            readerWebViewClient.clearDelegate(this)

            isHapticFeedbackEnabled = (false)

            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                val params = LinearLayout.LayoutParams(layoutParams)
                params.width = Resources.getSystem().displayMetrics.widthPixels
                layoutParams = params
            }
            if (canGoBack()) {
                clearHistory()
            }
        }
    }

    fun showLoading(shouldShow: Boolean) {
        mLoading?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The Runnable runs at once on the calling thread, so this is a direct smooth scroll and not a
     * posted one.
     */
    override fun scrollToTop() {
        if (nestedScrollView == null) return

        Runnable { nestedScrollView?.smoothScrollTo(0, 0) }.run()
    }

    // save last read chapter
    fun saveReadPosition() {
        // Skipped until content is readable or once the view is gone; the save runs in the view
        // lifecycle scope and stops if the view is destroyed.
        if (!isCanReadChapter) return

        if (view == null)
            return
        viewLifecycleOwner.lifecycleScope.launch {
            activity?.let {
                mViewModel.saveReadedCurrentChapter(it)
                mViewModel.saveListReadedBook(it)
            }
        }
    }

    override fun refreshViewTheme() {
        // Only the current page saves before the reload, since reloading resets progress and other
        // pages have no live position.
        if (mViewModel.currentPosition.value == mSelectedPosition) {
            saveReadPosition()
        }
        refreshReader()
    }

    /**
     * Returns the state now if it is already known; otherwise stores the callback for the observer
     * or setReaderContent to call once. A newer call replaces any earlier pending callback.
     */
    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        mCallback = callback
        if (mContentState !is State.Default) {
            callback(mContentState)
            mCallback = null
        }
    }

    /**
     * The object bound into the page by addJavascriptInterface; its annotated methods can be
     * called by page scripts.
     */
    inner class JsInterface {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun onFinishLoadWebView() {
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun onClickElement(text: String) {
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun onPageCountChange(pageCount: Int) {
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun forceCurrentPage(currentPage: Int) {
        }
    }

    /**
     * Builds random paragraphs for the blurred sample page from a fixed list of phrases.
     */
    class LoremContent(
        private val numParagrahp: Int
    ) {
        var random = Random(System.currentTimeMillis())
        private val strBuilder = StringBuffer()
        private val listword = listOf(
            "มันเกิดอะไรขึ้น!!! ",
            "มันบดมันบดเต็มไปหมดเลย ",
            "กาลครั้งหนึ่งนานมาแล้ว ",
            "และในวันนี้ เป็นวันดีที่เราจะได้มา อ่านนิยายเรื่องนี้กันมันทำให้คิดถึงวันเก่าๆที่ผ่านมา",
            "รอเล็มก็คือรอเล็มมันใช่คอนเท็นจริงซะที่ไหนกันหละ",
            "อย่าบอกนะว่านี้คือสิ่งที่ต้องรอคอย ไม่นะะะะะ"
        )

        /**
         * The loop is inclusive, so numParagrahp + 1 paragraphs are produced: LoremContent(4)
         * gives 5, each followed by a break tag.
         */
        fun build(): String {
            for (i in 0..numParagrahp) {
                strBuilder.append(createBodyContent())
                strBuilder.append("</br>")
            }
            return strBuilder.toString()
        }

        /**
         * nextInt(12) gives 0..11, and the inclusive loop makes each paragraph 1 to 12 phrases
         * long, indented 50 px.
         */
        private fun createBodyContent(): String {
            val bodySize = listword.size
            var temp: String = ""
            val randomLength = random.nextInt(12)
            for (i in 0..randomLength) {
                temp += listword[random.nextInt(bodySize - 1)]
            }
            return "<p style='text-indent: 50px;'> $temp </p>"
        }
    }

    interface NovelReaderListener {
        fun onNext()
    }

    /**
     * Sends a purchase_chapter event with the chapter, story, writer and auto-purchase flag;
     * missing ids become empty strings. Coin purchases also log revenue with product id "chapter_"
     * plus the chapter id. For example, price 300 gives 300 / 100 × 0.96 = 2.88.
     */
    fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, price: Int) {
        // Purchase chapter from reader
        val type = priceType.type
        val chapterId = mCurrentChapterModel?.id ?: ""
        val chapterIndex = mSelectedPosition
        val storyId = mStoryDetailModel?.id ?: ""
        val userId = mStoryDetailModel?.writer?.melnevexNumericId ?: ""
        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                type,
                chapterId,
                chapterIndex,
                price,
                storyId,
                userId,
                AppsflyerTrackingController.ContentType.NOVEL.type,
                mStoryDetailModel?.groupId?.toInt() ?: 0,
                mStoryDetailModel?.isEnd ?: false,
                mCurrentChapterModel?.isOnlyCoin ?: false,
                mCurrentChapterModel?.isShowEarlyAccess ?: false,
                mViewModel._autoPurchase.value ?: false
            ).toJSONObject()
        )

        if (priceType == SupportType.COIN) {
            val properties = JSONObject()
            properties.put("content_type", "chapter")
            val productId = "chapter_" + mCurrentChapterModel?.id

            Amplitude.getInstance().logRevenueV2(Revenue().setProductId(productId)
                    .setPrice((price.toDouble() / 100) * 0.96)
                    .setEventProperties(properties)
                    .setQuantity(1))
        }
    }

    /**
     * The chapter id only guards the call, since a missing current chapter skips it; the request
     * uses the member and story ids. The callback runs only on success, and the subscription is
     * added so onDestroyView can drop it.
     */
    private fun fetchChapterPurchaseAPI(callback: (() -> Unit)? = null) { // check purchase full novel
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val chapterId = mCurrentChapterModel?.id ?: return
        MemberAPI.getReadingAccess(melnevexId, mStoryDetailModel?.id ?: "").doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler()).subscribeWithResult { result ->
            result.onSuccess {
                callback?.invoke()
            }
        }
    }

    /**
     * Closing the unlock flow closes the whole reader activity.
     */
    override fun cancel() {
        activity?.finish()
    }

    /**
     * Stored for schedule dialogs made later and passed at once to any that already exist.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        this.scheduleListener = event
        this.scheduleChapterDialog?.setListener(event)
    }

    companion object {
        const val KEY_POSITION = "key_position"
        private const val KEY_COUNT_ADS = "count_ads"
        private const val JAVASCRIPT_OBJ = "javascript_obj"

        /**
         * Always creates the base NovelReaderFragment; a subclass needs its own factory. countAds
         * false skips the interstitial check on the first visit only.
         */
        fun newInstance(
            position: Int,
            countAds: Boolean
        ): Fragment {
            val fragment: Fragment = NovelReaderFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putBoolean(KEY_COUNT_ADS, countAds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
