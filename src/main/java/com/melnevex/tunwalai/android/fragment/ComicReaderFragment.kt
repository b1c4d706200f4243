/*
 * Shows one comic chapter of a multi-chapter reader. The chapter is picked from the
 * activity-scoped NovelReaderViewModel list by the argument position and drawn as horizontal pages
 * in a ViewPager2 or as a vertical RecyclerView inside a nested scroll view. refreshReader asks
 * ComicViewModel for the chapter: success renders pages and emits true on setContentSubject, while
 * errors emit false and lead to the unlock, schedule or server-error views. RxJava streams combine
 * that result with resumeSubject to detect when this page is being read, which drives tracking,
 * ads, scroll unlocking and last-read saving. Locked chapters are bought with keys or coins, or
 * through the unlock dialog, and a purchase reloads the chapter.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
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
import android.webkit.JavascriptInterface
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.Util
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.adapter.ComicPagerAdapter
import com.melnevex.tunwalai.android.adapter.ComicPictureAdapter
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.ComicProgressModel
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
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.view.SlidingPageLayout.ORIENTATION
import com.melnevex.tunwalai.android.view.TunwalaiNestedScrollView
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.Random

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Open so subclasses can replace initInstance, onCurrentPage, the fetch methods, saveReadPosition
 * and isVip. Through NovelReaderInterface the host can query the content state, scroll to top,
 * refresh the theme and cancel. OnPurchaseListener receives the result of the unlock dialog.
 */
open class ComicReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    /**
     * Holds the vertical content. Its background carries the reader colour, and its scrollY is
     * what onScrollListener records and restoreReadProgress sets back.
     */
    var nestedScrollView: TunwalaiNestedScrollView? = null
    private var layoutError: ViewStub? = null
    private var recyclerView: RecyclerView? = null
    private var layoutAds: ConstraintLayout? = null
    private var imageViewBackground: ImageView? = null
    private var mLoading: View? = null
    /**
     * Set once in initInstance from the shared chapter list at mSelectedPosition. Its id feeds
     * every API call, tracking event and the read-progress key of this fragment.
     */
    var mCurrentChapterModel: ChapterModel? = null
    var mIsCurrentPage: Boolean = false
    /**
     * Not reset anywhere, so the bottom-banner impression event fires at most once per fragment
     * instance, even after scrolling back up and down again.
     */
    private var trackedBottomBannerImpression = false

    var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModelArrayList: List<ChapterModel>? = null

    var readerThemeController: ReaderThemeUIThemeController? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    private var writerNoteView: WriterNoteReaderView? = null

    /**
     * Index into the shared chapter list, read from KEY_POSITION. It is compared with
     * mViewModel.currentPosition to tell whether this fragment is the visible page, and it keys
     * the scroll-lock pairs sent to the view model.
     */
    var mSelectedPosition: Int = 0
    /**
     * True only after setReaderContent runs and false after a load error. saveReadPosition does
     * nothing while it is false, so a locked or failed chapter never overwrites saved progress.
     */
    var isCanReadChapter: Boolean = false
    var textViewVip: Button? = null
    private var verticalReading: LinearLayout? = null

    private var isStateError: Boolean = false

    /**
     * Filled by fetchChapterPurchaseAPI. It keeps the VIP button hidden when the reading-access
     * map lists the current chapter.
     */
    var isPurchased = false

    private var serverErrorView: View? = null
    private var buttonRetry: Button? = null

    /**
     * A PublishSubject, so it replays nothing. Any subscriber must exist before the first
     * emission; initInstance subscribes before calling refreshReader for that reason.
     */
    val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true in onResume and false in onPause. combineLatest in the two check methods only
     * starts emitting once both this subject and setContentSubject have emitted at least once.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()

    var scheduleListener: ScheduleChapterListener? = null

    private var viewPager: ViewPager2? = null
    /**
     * Activity-scoped, so every chapter fragment in the reader shares the same progress, lock,
     * toolbar and subject state.
     */
    val mViewModel: NovelReaderViewModel by activityViewModels()

    /**
     * Koin creates this lazily on first access and binds the story and chapter ids at that moment.
     * It must not be touched before initInstance has set mStoryDetailModel and
     * mCurrentChapterModel, or the ids passed would be null.
     */
    val mComicViewModel: ComicViewModel<ChapterDetailModel> by viewModel {
        parametersOf(mStoryDetailModel?.id, mCurrentChapterModel?.id)
    }

    /**
     * Stays Default until the first success or error. getContentState replays any non-Default
     * value at once.
     */
    private var mContentState: State<Boolean> = State.Default()
    /**
     * A callback waiting for the first result. It is invoked once by the success or error path and
     * then cleared, so each callback fires at most one time.
     */
    private var mCallback: ((State<Boolean>) -> Unit)? = null

    /**
     * Lazy because it needs a context. It is first read in initInstance when the interstitial is
     * preloaded.
     */
    private val adsGroupId: Int by lazy { PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext()) }
    private var obMrecView: ObMRECView? = null
    private var imageViewAdsPreview: ImageView? = null

    private val interstitialCaller: TunwalaiInterstitialCaller by lazy {
        TunwalaiInterstitialCaller(requireContext())
    }

    /**
     * Despite the name, it holds the user's isDisableAds flag, not isVipMode. When true, the
     * bottom MREC ad and interstitial checks are skipped.
     */
    open var isVip: Boolean = false

    private val vipViewModel: VIPViewModel by viewModel()

    val mListReadedInfo: ListReadedInfo?
        get() = mViewModel.listReadInfo.value

    /**
     * Key for the view model's latest read progress. For example, story 12 and chapter 345 give
     * "12|345", while missing ids produce the literal text null on either side.
     */
    val keyOfData: String
        get() = "${mStoryDetailModel?.id}|${mCurrentChapterModel?.id}"

    private val canSetView: Boolean
        get() = isAdded && !isRemoving && !isDetached

    /**
     * The orientation is read only here. A change of mode after inflation does not swap this
     * view's layout, while later code branches on the live value.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layout = if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
            R.layout.fragment_comic_reader_horizontal
        } else {
            R.layout.fragment_comic_reader
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup may return null when the inflated layout lacks that id, which is why the
        // fields are nullable and later uses go through safe calls.
        viewPager = view.findViewById(R.id.view_pager_comic)
        recyclerView = view.findViewById(R.id.recycle_view)
        imageViewBackground = view.findViewById(R.id.image_view_background)
        layoutAds = view.findViewById(R.id.clNativeAd)
        obMrecView = view.findViewById(R.id.obMrecView)
        imageViewAdsPreview = view.findViewById(R.id.imvAdPreview)
        writerNoteView = view.findViewById(R.id.writer_note_view)
        mLoading = view.findViewById(R.id.layout_loading)
        verticalReading = view.findViewById(R.id.ln_control_chapter_vertical)
        textViewVip = view.findViewById(R.id.text_view_vip)
        nestedScrollView = view.findViewById(R.id.nested_scroll_view)
        layoutError = view.findViewById(R.id.layout_server_error)
        // Zero is a fully transparent colour, so the nested scroll view's reader background shows
        // through the list.
        recyclerView?.setBackgroundColor(0)
        // Re-applies the background on every theme change while the view is at least STARTED.
        // collectLatest drops a pending update if a newer theme arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.themeStateFlow.collectLatest { setBackgroundColor(it) }
            }
        }

        // Paints the current theme right away instead of waiting for the collector above, which
        // only runs once the view reaches STARTED.
        setBackgroundColor(mViewModel.themeStateFlow.value)
        initInstance()
        setupWebView()
    }

    override fun onResume() {
        super.onResume()
        // Feeds the combined streams. With content already loaded, this emission alone makes
        // checkCurrentPageDisposable fire onCurrentPage again on every resume.
        resumeSubject.onNext(true)
        // Shows the preview image until the MREC view reports it has been asked to load.
        // onAdsDisplay hides it again.
        if (obMrecView?.isCallLoad != true) {
            imageViewAdsPreview?.visible()
        }
        // Bottom ads are handled only for non-coin chapters and users without ad removal. In the
        // other case the ad layout's visibility is left as it was.
        if (mCurrentChapterModel?.isCoin != true && !isVip) {
            if (PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(requireContext())) {
                layoutAds?.visible()
                obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsBottomNovelId(requireContext())
                obMrecView?.startRequestAds()
            } else {
                layoutAds?.gone()
            }
        }
        // In horizontal mode each resume asks for progress again. The result returns through
        // stateProgress to setReaderProgress, which moves the pager to the saved page.
        if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
            fetchChapterProgress()
        }
    }

    override fun onPause() {
        // Saved before super.onPause and before resume becomes false. The save therefore sees the
        // progress of a page that is still current.
        saveReadPosition()
        super.onPause()
        // Combined with a loaded chapter this gives (true, false).
        // checkContentAvailableForToolbarVisibilityDisposable maps that pair to false, which hides
        // the settings and clears the stored progress.
        resumeSubject.onNext(false)
    }

    /**
     * The order matters here. The Rx subscriptions come first, then model checks that may close
     * the screen, then the observers, and only then refreshReader, so no emission from the first
     * load is missed.
     */
    open fun initInstance() {
        mSelectedPosition = arguments?.getInt(KEY_POSITION) ?: 0

        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        textViewVip?.text = getString(R.string.text_coin_purchase_vip)
        AppConfig.getInstance().userInfoModel?.let {
            // The VIP button is hidden for VIP users. onCurrentPage later also hides it when the
            // chapter is already purchased.
            textViewVip?.visibility = if (it.isVipMode) View.GONE else View.VISIBLE
        }
        val userInfoModel = AppConfig.getInstance().userInfoModel
        mStoryDetailModel = mViewModel.storyDetailModel.value
        userInfoModel?.let { isVip = it.isDisableAds }
        activity?.let { readerThemeController = ReaderThemeUIThemeController(it) }

        mChapterModelArrayList = mViewModel.getChapterModelList()
        // A missing story detail means the reader cannot run, so the whole app is force-closed
        // after the toast.
        if (mStoryDetailModel == null) {
            Toast.makeText(getActivity(), getString(R.string.text_error), Toast.LENGTH_LONG)
                .show()
            Util.forceClose()
            return
        }
        // An empty or missing chapter list closes only the activity, unlike the missing-story case
        // above.
        if (mChapterModelArrayList == null || mChapterModelArrayList!!.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.error_story), Toast.LENGTH_SHORT)
                .show()
            activity?.finish()
            return
        }

        // get throws when mSelectedPosition is outside the list, for example position 5 in a
        // three-item list. The exception is recorded and the activity finishes.
        try {
            mCurrentChapterModel = mChapterModelArrayList?.get(mSelectedPosition)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Toast.makeText(getActivity(), getString(R.string.error_story), Toast.LENGTH_SHORT)
                .show()
            activity?.finish()
            return
        }

        // Loading locks scrolling in both directions for this position and disables scrolling.
        // onCurrentPage or the delayed unlock in the visibility stream releases it again.
        mComicViewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                is State.Loading -> {
                    showLoading(true)
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value =
                        Pair(mSelectedPosition, true)
                    setEnableScrolling(false)
                }
                is State.Success -> {
                    // The chapter is marked purchased before rendering, whatever its coin status.
                    setChapterDetailModel(mCurrentChapterModel, state.data)
                }
                is State.Error -> {
                    val exception = state.exception
                    // Stored so getContentState can replay the failure, and so
                    // setCurrentDisplayChapterId can choose between the unlock and schedule
                    // dialogs.
                    mContentState = State.Error(exception)
                    mCallback?.invoke(mContentState)
                    mCallback = null

                    isCanReadChapter = false
                    isStateError = true

                    // Purchase and schedule errors hide the loading, background image and ads but
                    // show no error view. Their dialogs are opened from
                    // setCurrentDisplayChapterId. Every other error shows the retry view.
                    if (exception is TunwalaiReaderNotPurchaseException || exception is TunwalaiReaderSchedulePostException) {
                        showLoading(false)
                        imageViewBackground?.visibility = View.GONE
                        layoutAds?.gone()
                    } else {
                        showServerErrorView(true)
                    }

                    // A schedule error keeps any open schedule dialog on screen. Every other error
                    // closes it.
                    if (exception !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }
                    nestedScrollView?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorWindowBackground
                        )
                    )
                    // With resume true the visibility stream filters this (false, true) pair out.
                    // Only a later pause passes it on, through setCommentCountAndChapterId, to the
                    // dialog logic.
                    setContentSubject.onNext(false)
                }
                else -> {}
            }
        })

        // Progress-only loads used by horizontal mode on resume. Errors here are ignored, so the
        // pager stays on its current page.
        mComicViewModel.stateProgress.observe(viewLifecycleOwner, { state ->
            when (state) {
                is State.Loading -> {
                    showLoading(true)
                }
                is State.Success -> {
                    setReaderProgress(state.data)
                }
                is State.Error -> {}
                else -> {}
            }
        })

        nestedScrollView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
        // Starts the first chapter load. The Loading state arrives through the observer registered
        // above.
        refreshReader()

        textViewVip?.setOnClickListener {
            // Checks the connection before opening the ad-removal screen. When offline it shows
            // the cannot-connect alert instead.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { AlertDialogExtension.cannotConnectServer(it) }
                return@setOnClickListener
            }
            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
        }

        // Every chapter fragment subscribes to the same activity-scoped subject. The isResumed
        // check makes only the visible page scroll to the top.
        compositeDisposable.add(mViewModel.scrollToTopSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isResumed) {
                    nestedScrollView?.smoothScrollTo(0, 0)
                }
            }, {})
        )

        // Same guard for horizontal mode: only the resumed page jumps back to its first comic
        // page.
        compositeDisposable.add(mViewModel.scrollToFirstPageSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isResumed) {
                    viewPager?.setCurrentItem(0)
                }
            }, {})
        )

        obMrecView?.listener = object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                // Once an ad is actually shown, the placeholder is hidden but keeps its space
                // (invisible, not gone).
                imageViewAdsPreview?.invisible()
            }

            override fun currentAds(info: ObAdsInfo?) {}

            override fun noAdsAvaliable() {}

            override fun onAdsClick() {}

            override fun onClickPlaceHolder() {}

        }

        // Tapping the placeholder opens the top-up store rather than an ad.
        imageViewAdsPreview?.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
        }

        mViewModel.writerProfile.observe(viewLifecycleOwner, {
            writerNoteView?.apply {
                setWriterProfile(it)
            }
        })

        writerNoteView?.setOnFollowClickListener {
            mViewModel.followWriter(it)
        }

        writerNoteView?.setOnWriterClickListener {
            // Opens the writer screen only when online. A missing writer id is passed as an empty
            // string.
            if (InternetConnectionUtil.isCurrentInternetAvailable(requireActivity())) {
                ActivityNavigate.getInstance().onOpenWriterActivity(
                    requireActivity(),
                    mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                )
            } else AlertDialogExtension.cannotConnectServer(requireActivity())
        }

        // Preloads the interstitial that a key purchase may show later. A missing user id is sent
        // as an empty string.
        interstitialCaller.preload(
            requireActivity(),
            UserStorage.melnevexIdOrNull ?: "",
            adsGroupId
        )
    }

    /**
     * Pairs map as follows: (true, true) gives true, (true, false) gives false, (false, false)
     * gives false, and (false, true) is filtered out. A true value shows the settings and
     * refreshes the mode controller. A false value clears the saved scroll values, forces a theme
     * refresh and unlocks scrolling after 200 ms.
     */
    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(setContentSubject, resumeSubject,
                { successLoadContent, resume -> Pair(successLoadContent, resume) })
                .filter { (successLoadContent, resume) -> successLoadContent || !resume }
                .map { (successLoadContent, resume) -> successLoadContent && resume }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ visual ->
                    mViewModel.shouldShowSettingSubject.onNext(visual)
                    // Runs on every emission and also drives setCurrentDisplayChapterId. The
                    // unlock or schedule dialog of an error state is therefore opened from here.
                    setCommentCountAndChapterId(mCurrentChapterModel)
                    if (!visual) {
                        // clear saved scroll values
                        mViewModel.clearReadProgress()
                        readerThemeController?.forceRefresh()
                        // The unlock is delayed 200 ms and uses the position held at that time.
                        // The no-argument Handler binds to the main looper, because this
                        // subscriber observes on the main scheduler.
                        Handler().postDelayed({
                            mViewModel.shouldLockScrollUp.value =
                                Pair(mSelectedPosition, false)
                            mViewModel.shouldLockScrollDown.value =
                                Pair(mSelectedPosition, false)
                        }, 200)
                    } else {
                        readerThemeController?.refreshModeController()
                    }
                }, {}
                )
        )
    }

    /**
     * Only successful loads take part, so this fires when content is shown while resumed. It fires
     * again on each later resume and on each reload that succeeds while resumed.
     */
    private fun checkCurrentPageDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject.filter { isSuccess -> isSuccess },
                resumeSubject,
                { successLoadContent, isResume -> successLoadContent && isResume })
                .filter { isCurrentPage -> isCurrentPage }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // set the toolbar to toggle mode.
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(false, true)
                    // onCurrentPage runs on the main scheduler after the toolbar is switched to
                    // toggle mode and hidden.
                    onCurrentPage()
                }, {})
        )
    }

    /**
     * Runs each time this page becomes the visible, loaded page. It sends the read analytics
     * event, restores or creates the read-progress entry, unlocks scrolling, attaches the scroll
     * listener, checks ads and purchase state, and stores the last read chapter.
     */
    open fun onCurrentPage() {
        GATrackingController().tagEventAnalytics(
            requireContext(),
            GATrackingController.EVENT_NAME.READ_NOVEL.categoryName,
            GATrackingController.EVENT_NAME.READ_NOVEL.eventName
        )
        mViewModel.resetProgressBarWhileLoadContent()
        // When no saved entry exists for this story and chapter, a fresh ReadedInfo with only the
        // two ids becomes the current progress.
        val info: ReadedInfo =
            mListReadedInfo?.get(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                ?: ReadedInfo(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
        mViewModel.updateReadProgress(info)
        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
        // enable scrolling
        setEnableScrolling(true)
        // add scroll listener
        nestedScrollView?.getHitRect(scrollBounds)
        nestedScrollView?.setOnScrollChangeListener(onScrollListener)
        // refresh background theme
        readerThemeController?.refreshModeController()
        checkShowAds()
        // The VIP button is updated only after the reading-access call succeeds. On failure it
        // keeps its earlier visibility.
        fetchChapterPurchaseAPI {
            AppConfig.getInstance().userInfoModel?.let {
                textViewVip?.visibility = if (!it.isVipMode && !isPurchased) View.VISIBLE else View.GONE
            }
        }
        // apply keeps a null user info model as the receiver, in which case the last read entry is
        // saved with an empty user id.
        AppConfig.getInstance().userInfoModel
            .apply {
                UserPref.saveLastRead(
                    context = activity,
                    userId = this?.userProfileModel?.id ?: "",
                    storyId = mStoryDetailModel?.id ?: "",
                    chapterId = mCurrentChapterModel?.id ?: ""
                )
            }
        trackReadEvent()
    }

    private fun trackReadEvent() {
        // Tracking goes through requireContext-free calls, but the guard still skips the event
        // once the fragment is detached.
        if (!isAdded) return
        // chapterNumber is the zero-based list index. isPaidChapter is true only for coin chapters
        // that are marked purchased, and setChapterDetailModel marks every chapter that loaded.
        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                chapterId = mCurrentChapterModel?.id ?: "0",
                chapterNumber = mSelectedPosition,
                storyId = mStoryDetailModel?.id ?: "0",
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                contentType = DisplayContent.ContentType.COMIC.name.lowercase(Locale.getDefault()),
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = mCurrentChapterModel?.isOnlyCoin ?: false,
                isPaidChapter = mCurrentChapterModel?.isCoin == true && mCurrentChapterModel?.isPurchased == true,
                comicReading = "${mViewModel.orientationMode.value}"
            )
        )
    }

    /**
     * Shown behind the unlock and schedule dialogs. The theme is refreshed, a random
     * five-paragraph text is rendered through the blur template, and the error view is hidden so
     * the list area is visible.
     */
    private fun setSampleMessageBlur() {
        val content = LoremContent(4)
        readerThemeController?.forceRefresh()
        recyclerView?.setBackgroundColor(0)
        HtmlRenderer.renderDummyBlur(requireContext(), content.build(), "obhtml_template_blur.html")
        serverErrorView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Besides the scroll view flag, the list's long-click listener returns true while scrolling is
     * disabled, so long presses are consumed during loading.
     */
    fun setEnableScrolling(enable: Boolean) {
        nestedScrollView?.setEnableScrolling(enable)
        recyclerView?.apply {
            setOnLongClickListener { return@setOnLongClickListener !enable }
        }
    }

    // The flag is consumed: it only counts for the first check after creation.
    private fun isCountAds(): Boolean {
        // For example, newInstance(p, false) makes the first call return false. The key is then
        // removed, so every later call falls back to the default and returns true.
        val countAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
        arguments?.remove(KEY_COUNT_ADS)
        return countAds
    }

    private fun checkShowAds() {
        // Checks run left to right and stop early. For coin chapters or ad-free users isCountAds
        // is never reached, so the one-time flag stays unconsumed.
        if (mCurrentChapterModel?.isCoin != true && !isVip && isCountAds() && mViewModel.shouldShowInterstitial()) {
            // The interstitial is shown only while this fragment is resumed, even if every other
            // condition holds.
            if (isResumed) {
                mViewModel.showInterstitial()
            }
        }
    }


    /**
     * A null chapter or id skips the request silently, so the loading view shown by refreshReader
     * stays up.
     */
    open fun fetchChapterDetail(chapter: ChapterModel?) {
        if (chapter == null) return
        val chapterId = chapter.id ?: return
        mComicViewModel.callServiceGetChapterDetail(chapterId)
    }

    /**
     * Asks for the chapter again. The answer arrives through stateProgress, not through the main
     * state observer.
     */
    open fun fetchChapterProgress() {
        val currentChapter = mCurrentChapterModel ?: return
        currentChapter.id?.let { mComicViewModel.callServiceGetChapter(it) }
    }

    /**
     * The chapter object comes from the shared list, so setting isPurchased here is visible to
     * every fragment that holds the same list entry.
     */
    private fun setChapterDetailModel(chapter: ChapterModel?, model: ChapterDetailModel?) {
        chapter?.isPurchased = true

        setReaderContent(model)
    }

    //region Recycle View Feature
    //=================================================================================
    //=================================================================================
    //=================================================================================

    @SuppressLint("SetJavaScriptEnabled")
    fun setReaderContent(comicChapter: ChapterDetailModel?) {

        // Without a logged-in user model nothing is rendered and the app restarts instead.
        if (AppConfig.getInstance().userInfoModel == null) {
            com.melnevex.tunwalai.android.utils.Util.restartApp(activity)
            return
        }
        scheduleChapterDialog?.dismiss()
        scheduleChapterDialog = null
        isCanReadChapter = true
        // Emitted before the views are filled. This is the emission that lets the combined streams
        // call onCurrentPage and show the settings.
        setContentSubject.onNext(true)
        mContentState = State.Success(true)
        // Resolves any waiting getContentState callback with success and drops it, so it fires
        // only once.
        mCallback?.invoke(mContentState)
        mCallback = null
        writerNoteView?.apply {
            setWriterNote(comicChapter?.writerNote)
        }
        if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
            setBackgroundColor(SharePrefNovelUtils.getReaderMode(requireContext()))
            activity?.runOnUiThread {
                viewPager?.apply {
                    val comicContent = comicChapter?.comicContent ?: emptyList()

                    // Keeps every page alive. For example, 20 comic pages give a limit of 21, so
                    // no page is recreated while swiping within the chapter.
                    offscreenPageLimit = comicContent.size + 1

                    // false while the page change comes from the seek bar
                    var shouldUpdateSeekBar = true

                    // A new adapter is created on each render. The reading direction comes from
                    // the shared horizontal mode and defaults to left-to-right.
                    val adapter = ComicPagerAdapter(
                        fragmentManager = childFragmentManager,
                        lifecycle = lifecycle,
                        direction = mViewModel.horizontalMode.value
                            ?: SlidingPageLayout.HORIZONTAL_ORIENTATION.LR,
                    )
                    this.adapter = adapter
                    adapter.submitList(comicContent, comicChapter, mCurrentChapterModel)
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // A page selected by swiping reports its index and the page count as comic
                        // progress. A selection caused by the seek bar is skipped once, and then
                        // the flag resets to true.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            if (shouldUpdateSeekBar) {
                                mViewModel.updateComicReadProgress(
                                    ComicProgressModel(
                                        currentPage = position,
                                        totalItemCount = comicChapter?.comicContent?.size ?: 0
                                    )
                                )
                            }
                            shouldUpdateSeekBar = true
                        }
                    })
                    // Saves the read progress and shows the bars on the end page.
                    registerOnPageChangeCallback(ComicReaderPageChangeCallback(Ref.BooleanRef(), comicChapter, this@ComicReaderFragment))
                    // Moving the seek bar sets the flag to false before jumping without animation,
                    // so the resulting onPageSelected does not echo the position back to the seek
                    // bar.
                    mViewModel.comicSeekBarChange.observe(viewLifecycleOwner) { position ->
                        shouldUpdateSeekBar = false
                        setCurrentItem(position, false)
                    }
                    // Runs after the adapter has its list, so the delayed jump in
                    // restoreHorizontalReadProgress has pages to move to.
                    restoreHorizontalReadProgress(comicContent.size)
                    showLoading(false)
                }
            }
        } else if (recyclerView != null) {
            // The vertical path reads the reader mode from preferences and applies it to both the
            // background and the writer note text.
            val readerMode = SharePrefNovelUtils.getReaderMode(requireContext())
            setBackgroundColor(readerMode)
            setWriterNoteTheme(readerMode)
            val adapter = ComicPictureAdapter()
            activity?.runOnUiThread {
                recyclerView?.apply {
                    // A fresh vertical LinearLayoutManager and adapter are installed on each
                    // render.
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    this.adapter = adapter
                }
                val comicContent = comicChapter?.comicContent ?: emptyList()
                adapter.submitData(comicContent)
                // The saved scroll position is restored only after the list has its data.
                calculateReaderProgress()
                showLoading(false)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setReaderProgress(comicChapter: ChapterDetailModel?) {
        // Progress-only reloads matter only in horizontal mode. In vertical mode the result is
        // ignored.
        if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
            setBackgroundColor(SharePrefNovelUtils.getReaderMode(requireContext()))
            activity?.runOnUiThread {
                viewPager?.apply {
                    val comicContent = comicChapter?.comicContent ?: emptyList()
                    // Re-applies the saved page for the content returned by the progress request,
                    // using its page count as the total.
                    restoreHorizontalReadProgress(comicContent.size)
                    showLoading(false)
                }
            }
        }
    }

    private fun calculateReaderProgress() {
        restoreReadProgress()
    }

    private fun restoreHorizontalSeekBarReadProgress() {
        val updateHorizontalProgress: (ReadedInfo) -> Unit = { it: ReadedInfo ->
            mViewModel.updateComicReadProgress(
                ComicProgressModel(
                    currentPage = it.markScroll ?: 0,
                    totalItemCount = it.bubblePosition
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mListReadedInfo?.get(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                ?.let(updateHorizontalProgress)
        }
    }

    /**
     * Horizontal progress keeps the page index in scrollPercent. A saved value of 7.0 moves the
     * pager to page 7 after a 1000 ms delay and reports page 7 of pageCount to the seek bar.
     * Without a saved entry nothing moves.
     */
    private fun restoreHorizontalReadProgress(pageCount: Int) {
        val updateHorizontalProgress: (ReadedInfo) -> Unit = { it: ReadedInfo ->
            showLoading(true)
            viewPager?.postDelayed({
                viewPager?.setCurrentItem(it.scrollPercent.toInt())
                mViewModel.updateComicReadProgress(ComicProgressModel(
                    currentPage = it.scrollPercent.toInt(),
                    totalItemCount = pageCount
                ))
                showLoading(false)
            }, 1000L)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mListReadedInfo?.get(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                ?.let(updateHorizontalProgress)
        }
    }

    /**
     * The saved scrollY is picked in three ways. With no markScroll, the height fraction is used:
     * 0.25 × 8000 gives 2000. With a markScroll and a different saved height, it is rescaled: 1500
     * / 6000 × 8000 gives 2000. With the same height, markScroll is used as is.
     */
    private fun restoreReadProgress() {
        val updateProgress: (ReadedInfo) -> Unit = { it: ReadedInfo ->
            showLoading(true)
            nestedScrollView?.postDelayed(
                {
                    // onScrollListener clears markScroll on every scroll, so entries written by
                    // this fragment always take this percentage branch.
                    val y: Int = if (it.markScroll.isNullOrZero()) {
                        try {
                            (it.scrollPercent * (recyclerView?.height?.toDouble() ?: 0.0)).roundToInt()
                        } catch (ex: Exception) {
                            0
                        }
                    } else if (it.maxHeightScroll != (recyclerView?.height ?: 0) && it.markScroll != 0) {
                        // scale the saved position to the current content height
                        try {
                            // A missing maxHeightScroll divides by 1.0. The arithmetic is wrapped
                            // in try, and any exception falls back to the top of the chapter.
                            val ratio = (it.markScroll?.toDouble() ?: 0.0) / (it.maxHeightScroll?.toDouble() ?: 1.0)
                            ((recyclerView?.height ?: 0) * ratio).toInt()
                        } catch (ex: Exception) {
                            0
                        }
                    } else {
                        it.markScroll ?: 0
                    }
                    // Applied after a 1000 ms delay, then the loading view is hidden. The delay
                    // gives the list time to lay out and report its height.
                    nestedScrollView?.scrollY = y
                    showLoading(false)
                },
                1000L
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mListReadedInfo?.get(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                ?.let(updateProgress)
        }
    }

    private fun setWriterNoteTheme(readerMode: Int) {
        // Reader modes 1, 3 and 4 use the white text colour for the writer note, and every other
        // mode uses black.
        val color = when (readerMode) {
            1, 3, 4 -> ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorTextWhite
            )
            else -> ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorTextBlack
            )
        }
        writerNoteView?.setTextColor(color)
    }

    /**
     * Starts from the dark window colour, which mode 1 keeps. Modes 2 and 3 use fixed hex colours,
     * and any other value uses the light window colour. Mode 4 loads the story cover into the
     * background image and makes the scroll view fully transparent so the cover shows through.
     */
    fun setBackgroundColor(readerMode: Int) {
        var color: String = requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
        val default: String = requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)
        // Hidden first so that only mode 4 leaves the cover image visible.
        imageViewBackground?.visibility = View.GONE
        when (readerMode) {
            1 -> {}
            2 -> color = "#f8e9d9"
            3 -> color = "#7D7D7D"
            4 -> {
                imageViewBackground?.visibility = View.VISIBLE
                imageViewBackground?.let {
                    Glide.with(this).load(mStoryDetailModel?.imageUrl ?: "").into(it)
                }
                color = "#00000000"
            }
            else -> color = default
        }
        nestedScrollView?.setBackgroundColor(Color.parseColor(color))
    }
    //=================================================================================
    //=================================================================================
    //=================================================================================
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    // Call API
    ///////////////////////////////////////////////////////////////////////////
    fun giveStar(value: Int) {
        // Stars are sent only when online and when a user id exists. Otherwise the method returns
        // without any request.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
            activity?.let { AlertDialogExtension.cannotConnectServer(it) }
            return
        }

        val melnevexId = UserStorage.melnevexId ?: return
        mCurrentChapterModel?.id?.apply {
            UserAPI.apiService
                .giveChapterStar(melnevexId, this, value)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult({ result ->
                    result.onSuccess {
                        // On success the chapter's star gift is confirmed and the balance is
                        // refreshed, since giving stars changes the user's balance.
                        Toast.makeText(
                            activity,
                            getString(R.string.success_give_star),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        TunwalaiApp.getMainController().refreshBalance()
                    }.onFailure {
                        val errorInfo =
                            (it as? TunwalaiErrorException)?.errorInfo ?: ErrorInfo.createDefaultError()
                        // Error code 412 opens the payment screen, provided the fragment still has
                        // an activity. The error message is then shown as a toast in every failure
                        // case.
                        if (errorInfo.code == 412) {
                            TunwalaiApp.getMainController().showPayment(activity ?: return@subscribeWithResult)
                        }
                        it.localizedMessage?.run { toast(this) }
                    }
                })
        }
    }

    private fun showServerErrorView(isInternalServerError: Boolean) {
        // Skipped while the fragment is being removed or detached.
        if (!canSetView) return
        showLoading(false)
        layoutAds?.gone()
        // The listener must be set before inflate so the retry button is captured. The ViewStub
        // inflates once, and later calls reuse serverErrorView and the stored button.
        layoutError?.setOnInflateListener { _: ViewStub, inflated: View? ->
            buttonRetry = inflated?.findViewById(R.id.button_retry)
        }
        if (serverErrorView == null) {
            serverErrorView = layoutError?.inflate()
        }
        // An internal server error offers a retry that reloads the chapter. Any other case shows a
        // generic message with an OK button that closes the activity.
        if (isInternalServerError) {
            buttonRetry?.text = getString(R.string.try_new)
            serverErrorView?.findViewById<TextView>(R.id.text_view_description)?.text =
                getString(R.string.cannot_connect_server_try_again)
            buttonRetry?.setOnClickListener { refreshReader() }
        } else {
            serverErrorView?.findViewById<TextView>(R.id.text_view_description)?.text =
                getString(R.string.error_please_try_again_later)
            buttonRetry?.text = getString(com.tapjoy.sdk.R.string.ok)
            buttonRetry?.setOnClickListener { activity?.finish() }
        }
        serverErrorView?.visibility = View.VISIBLE
    }

    ///////////////////////////////////////////////////////////////////////////
    // User Control
    ///////////////////////////////////////////////////////////////////////////
    fun refreshReader() {
        // Reloads the chapter this fragment was created for.
        refreshReader(mCurrentChapterModel)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    fun refreshReader(chapter: ChapterModel?) {
        // The performance trace covers only the synchronous start of the reload and stops right
        // after fetchChapterDetail returns.
        val trace: Trace = FirebasePerformance.startTrace("onRefreshReader")
        // A null chapter or a fragment that can no longer touch its views ends the trace and does
        // nothing else.
        if (chapter == null || !canSetView) {
            trace.stop()
            return
        } else {
            serverErrorView?.visibility = View.GONE
            if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {
                viewPager?.visibility = View.VISIBLE
            } else {
                recyclerView?.visibility = View.VISIBLE
                // The touch listener is set only on the vertical list, where short taps toggle the
                // toolbar.
                recyclerView?.setOnTouchListener(ComicOnTouchListener())
            }
            showLoading(true)
            fetchChapterDetail(chapter)
        }
        trace.stop()
    }

    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        // The comment count is pushed only when the chapter carries statistics, so a missing value
        // keeps the previous count.
        val statistics: StatisticsModel? = chapterModel?.statistics
        if (statistics != null) mViewModel.commentsCount.value = statistics.totalComment
        setCurrentDisplayChapterId(chapterModel)
    }

    // region Dialog Function
    //=================================================================================
    //=================================================================================
    //=================================================================================

    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        // The blurred sample text fills the background first, then the toolbar is forced visible
        // so the dialog is not hidden behind a toggled-off bar.
        setSampleMessageBlur()
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        // The dialog opens with no preset price: quantity is -1 and the price type is undefined,
        // so it looks up its own options.
        val info = PurchaseChapterInfo(
            storyId = mStoryDetailModel?.id,
            chapterId = mCurrentChapterModel?.id,
            coverUrl = mStoryDetailModel?.imageUrl ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            chapterName = mCurrentChapterModel?.name,
            qty = -1,
            priceType = SupportType.UNDEFINE,
            code = null,
            trackingContentType = AppsflyerTrackingController.ContentType.COMIC,
            chapterNumber = mSelectedPosition,
            writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            category = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd
                ?: false,
            isCoinOnly = mCurrentChapterModel?.isOnlyCoin ?: false,
            isEarlyAccess = mCurrentChapterModel?.isShowEarlyAccess ?: false
        )
        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(
            storyId,
            chapterId,
            info
        )

        unlockChapterDialog?.show(childFragmentManager)
        // Any schedule dialog is closed so only the unlock dialog remains.
        scheduleChapterDialog?.dismiss()
    }

    /**
     * Runs only when the response reports success. Keys and coins share the tracking, snackbar,
     * key refresh and reload, while key purchases also refresh VIP state and may show an
     * interstitial.
     */
    private fun onApiSuccess(apiResult: ApiResult<BooleanModel>, isAutoPurchaseKey: Boolean, price: Int) {
        if (apiResult.data.isSuccess) {

            trackPurchaseSucceededAutoPurchased(
                if (isAutoPurchaseKey) SupportType.KEY else SupportType.COIN,
                price
            )
            val message: String = if (isAutoPurchaseKey) {
                getString(R.string.text_auto_purchase_key_success, price)
            } else {
                getString(R.string.text_auto_purchase_coin_success, price)
            }
            initSnackBar(message)
            KeyUserInfos(context).refreshKeyInfos()
            refreshReader()

            if (isAutoPurchaseKey) {
                vipViewModel.refreshVIP()
                val activity = requireActivity()
                interstitialCaller.checkShowInterstitial(
                    activity = activity
                )
            }
        }
    }

    /**
     * Requires a user id. The auto-purchase flag sent to the server mirrors the shared view model
     * and defaults to false.
     */
    private fun purchaseAutoChapter(
        price: Int,
        priceCode: String,
        chapterId: String,
        isAutoPurchaseKey: Boolean,
    ) {
        val melnevexId = UserStorage.melnevexId ?: return
        val purchase = ReqPurchaseChapter(
            code = priceCode,
            isAutoPurchase = mViewModel._autoPurchase.value ?: false,
        )

        val service = MemberAPI.apiService.purchaseChapter(
            reqPurchaseChapter = purchase,
            appCode = "TUNWALAI_222",
            userId = melnevexId,
            chapterId = chapterId
        ).toSingleDefault(ApiResult(data = BooleanModel(true)))

        performPurchase(
            purchaseApi = service,
            isAutoPurchaseKey = isAutoPurchaseKey,
            price = price,
        )
    }

    /**
     * The subscription is kept in compositeDisposable. Any error falls back to the unlock dialog
     * for the current story and chapter, provided both ids exist.
     */
    private fun performPurchase(
        purchaseApi: Single<ApiResult<BooleanModel>>,
        isAutoPurchaseKey: Boolean,
        price: Int,
    ) {
        purchaseApi
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult({ result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let { onApiSuccess(it, isAutoPurchaseKey, price) }
                }
                result.exceptionOrNull()?.let {
                    val storyId = mStoryDetailModel?.id
                    val chapterId = mCurrentChapterModel?.id
                    if (storyId != null && chapterId != null) showUnlockDialogChapter(storyId, chapterId)
                }
            })
    }

    /**
     * Chooses how an auto-purchase pays when key mode is on. Without a key price, or during early
     * access, it pays with coins. With 3 keys and a price of 2 it pays with keys. With 1 key and a
     * price of 2 it falls back to coins. With 0 keys and a key price of 0 no branch runs.
     */
    private fun checkInSufficient(
        priceKey: PurchasePriceInfo?,
        priceCoin: PurchasePriceInfo?,
        chapterId: String,
        storyId: String,
        info: PurchaseOptionsInfo?,
    ) {
        val data = AppConfig.getInstance().userInfoModel
        // Without cached user info no purchase is attempted and no dialog is shown.
        data ?: return

        val keyRemain = data.balanceModel.keyInfo.keyRemain
        val priceKeyValue = priceKey?.price ?: 0

        when (mViewModel.isKey.value) {
            true -> {
                if (priceKey == null || !info?.earlyAccessEndDateUtc.isNullOrEmpty()) {
                    checkCoinInSufficient(priceCoin, chapterId, storyId)
                } else if (keyRemain > 0 && keyRemain >= priceKeyValue) {
                    // A missing key price code returns from checkInSufficient, so nothing is
                    // bought and no dialog opens.
                    purchaseAutoChapter(
                        price = priceKeyValue,
                        priceCode = priceKey.code ?: return,
                        isAutoPurchaseKey = true,
                        chapterId = chapterId
                    )
                } else if (keyRemain < priceKeyValue) {
                    checkCoinInSufficient(priceCoin, chapterId, storyId)
                }
            }
            // Key mode off or unknown always goes through the coin check.
            false -> checkCoinInSufficient(priceCoin, chapterId, storyId)
            else -> checkCoinInSufficient(priceCoin, chapterId, storyId)
        }
    }

    private fun checkCoinInSufficient(
        priceCoin: PurchasePriceInfo?,
        chapterId: String,
        storyId: String,
    ) {
        val data = AppConfig.getInstance().userInfoModel
        data ?: return
        val totalCoin = data.balanceModel.totalCoin
        val price = priceCoin?.price ?: 0
        // A missing coin price counts as 0, so it reaches the purchase call. The null code then
        // returns without buying. For example, 50 coins against a price of 30 buys the chapter,
        // while 20 coins shows the unlock dialog.
        if (totalCoin >= price) {
            unlockChapterDialog?.dismiss()
            purchaseAutoChapter(
                price = price,
                priceCode = priceCoin?.code ?: return,
                isAutoPurchaseKey = false,
                chapterId = chapterId
            )

        } else {
            showUnlockDialogChapter(storyId, chapterId)
            // The insufficient-coin sheet opens 500 ms after the unlock dialog so it appears on
            // top of it. Its top-up button opens the store.
            Handler(Looper.getMainLooper()).postDelayed({
                val dialogFragment = AlertCoinInsufficientBottomSheet().apply {
                    listener = object : AlertCoinInsufficientBottomSheet.Listener {
                        override fun onClickTopUp() {
                            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
                        }
                    }
                }
                dialogFragment.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        }
    }

    /**
     * Fetches the key and coin prices for the chapter. Success hands them to checkInSufficient,
     * and any failure opens the unlock dialog instead.
     */
    private fun getPriceChapter(storyId: String, chapterId: String) {
        val melnevexId = AppConfig.getInstance().melnevexId
        MemberAPI.apiService
            .getChapterPrice("TUNWALAI_222", melnevexId, chapterId)
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult({ result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let { info ->
                        checkInSufficient(info.key, info.coin, chapterId, storyId, info)
                    }
                }
                result.exceptionOrNull()?.let { showUnlockDialogChapter(storyId, chapterId) }
            })
    }

    /**
     * Publishes the displayed chapter id. For a stored error it opens the right flow: purchase
     * errors use the auto-purchase flag, and schedule errors show the schedule dialog.
     */
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        mViewModel.currentChapterId.value = chapterModel?.id
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            chapterModel?.id?.let { chapterId ->
                when(val state = mContentState) {
                    is State.Error -> {
                        when (val it = state.exception) {
                            is TunwalaiReaderNotPurchaseException -> {
                                // apply returns its non-null receiver, so the elvis branch runs
                                // only when the flag has no value. True waits 300 ms and fetches
                                // prices, while false or no value opens the unlock dialog.
                                mViewModel._autoPurchase.value?.apply {
                                    if (this) {
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            {
                                                getPriceChapter(storyId, chapterId)
                                            }, 300
                                        )
                                    } else {
                                        showUnlockDialogChapter(storyId, chapterId)
                                    }
                                } ?: showUnlockDialogChapter(storyId, chapterId)
                            }
                            is TunwalaiReaderSchedulePostException -> {
                                setSampleMessageBlur()
                                // The schedule dialog is built once and reused. Its listener is
                                // set at creation, and setScheduleEventListener updates it later.
                                if (scheduleChapterDialog == null) {
                                    scheduleChapterDialog =
                                        ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId)
                                    scheduleChapterDialog?.listener = scheduleListener
                                }
                                scheduleChapterDialog?.show(
                                    childFragmentManager,
                                    "ScheduleChapterBottomSheetDialogFragment"
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    //=================================================================================
    //=================================================================================
    //=================================================================================
    // endregion

    override fun onDestroyView() {
        // Clears the subscriptions made by this view so none outlives it. initInstance registers
        // them again when a new view is created.
        compositeDisposable.clear()
        // Signals the shared view model that the native ad should be requested again.
        mViewModel.getNativeAdAgain.setEventValue(Unit)
        serverErrorView = null
        scheduleChapterDialog = null
        unlockChapterDialog = null
        writerNoteView = null
        super.onDestroyView()
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Cores

    fun showLoading(isVisibility: Boolean) {
        if (isVisibility) {
            mLoading?.visibility = View.VISIBLE
        } else {
            mLoading?.visibility = View.GONE
        }
    }

    /**
     * Runnable.run executes immediately on the calling thread, so this scrolls synchronously,
     * exactly like a direct call.
     */
    override fun scrollToTop() {
        if (nestedScrollView == null) return
        Runnable {
            nestedScrollView?.smoothScrollTo(0, 0)
        }.run()
    }

    open fun saveReadPosition() {
        // Reading viewLifecycleOwner without a view throws, hence the view check. Nothing is saved
        // for chapters that failed to load.
        if (!isCanReadChapter || view == null) return

        // Writes both the current chapter progress and the list of read books through the shared
        // view model, using the activity as context.
        viewLifecycleOwner.lifecycleScope.launch {
            activity?.let {
                mViewModel.saveReadedCurrentChapter(it)
                mViewModel.saveListReadedBook(it)
            }
        }
    }

    override fun refreshViewTheme() {
        val pos = mSelectedPosition
        val currentPosition = mViewModel.currentPosition.value
        // Progress is saved only when this fragment is the current page, then the chapter reloads
        // with the new theme.
        if (currentPosition != null && pos == currentPosition) {
            saveReadPosition()
        }
        refreshReader()
    }

    /// Check Content
    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        // If a result already exists, the callback gets it at once and is dropped. Otherwise it
        // waits in mCallback for the first success or error.
        mCallback = callback
        if (mContentState !is State.Default) {
            callback(mContentState)
            mCallback = null
        }
    }

    /**
     * The default message uses a price of 0. The custom view goes at index 0 of the snackbar
     * layout, and its close button is hidden, so the 2000 ms timeout dismisses it.
     */
    fun initSnackBar(message: String = getString(R.string.text_auto_purchase_key_success, 0)) {
        val snackbar = Snackbar.make(requireView(), "", 2000)

        snackbar.view.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.container_snackbar
        )

        val custom = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)

        custom.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message

        custom.findViewById<ImageView>(R.id.imv_close_snack)!!.apply {
            visibility = View.GONE
            setOnClickListener { snackbar.dismiss() }
        }

        (snackbar.view as Snackbar.SnackbarLayout).addView(custom, 0)
        snackbar.show()
    }

    override fun onPurchaseSuccess(price: Int, supportType: SupportType) {
        // dismissAllowingStateLoss lets the dialog close even after state has been saved. The
        // isAdded check skips a dialog that is no longer attached.
        unlockChapterDialog?.apply {
            if (isAdded) dismissAllowingStateLoss()
        }
        unlockChapterDialog = null
        when (supportType) {
            SupportType.KEY -> {
                val message = getString(R.string.text_auto_purchase_key_success, price)
                initSnackBar(message)
            }
            SupportType.COIN -> {
                val message = getString(R.string.text_auto_purchase_coin_success, price)
                initSnackBar(message)
            }
            // Package purchases reuse the coin success message.
            SupportType.PACKAGE -> {
                val message = getString(R.string.text_auto_purchase_coin_success, price)
                initSnackBar(message)
            }
            else -> {}
        }

        KeyUserInfos(context).refreshKeyInfos()
        // Refreshing keys and reloading happen for every purchase type, including types with no
        // snackbar.
        refreshReader()

        // Only key purchases refresh VIP state and check for an interstitial, which matches
        // onApiSuccess.
        if (supportType == SupportType.KEY) {
            vipViewModel.refreshVIP()
            val activity = requireActivity()
            interstitialCaller.checkShowInterstitial(
                activity = activity
            )
        }
    }

    fun trackPurchaseSucceededAutoPurchased(
        priceType: SupportType,
        price: Int,
    ) {
        // Sends the purchase event with chapter, story and writer fields. Missing ids become empty
        // strings and a missing group id becomes category 0.
        AmplitudeTrackingController.trackEvent(
            eventName = "purchase_chapter",
            eventValue = AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                purchaseType = priceType.type,
                chapterId = mCurrentChapterModel?.id ?: "",
                chapterNumber = mSelectedPosition,
                price = price,
                storyId = mStoryDetailModel?.id ?: "",
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.COMIC.type,
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = mCurrentChapterModel?.isOnlyCoin ?: false,
                isEarlyAccess = mCurrentChapterModel?.isShowEarlyAccess ?: false,
                isAutoPurchased = mViewModel._autoPurchase.value ?: false
            ).toJSONObject()
        )

        // Coin purchases also log revenue: the price is divided by 100 and multiplied by 0.96, so
        // a price of 250 gives 2.4.
        if (priceType == SupportType.COIN){

            val eventProperties = JSONObject()
            eventProperties.put("content_type", "chapter")
            val productId = "chapter_${mCurrentChapterModel?.id}"
            val revenue = Revenue()
                .setProductId(productId)
                .setPrice(price.toDouble() / 100 * 0.96)
                .setEventProperties(eventProperties) // Optional
                .setQuantity(1) // Optional
            Amplitude.getInstance().logRevenueV2(revenue)
        }
    }

    private fun fetchChapterPurchaseAPI(callback: (() -> Unit)? = null) {
        val melnevexId = AppConfig.getInstance().melnevexId
        // No chapter id means no request, and the callback never runs.
        val chapterId = mCurrentChapterModel?.id ?: return
        MemberAPI
            .getReadingAccess(melnevexId, mStoryDetailModel?.id ?: "")
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult({ result ->
                result.onSuccess {
                    // The response is looked up by chapter id. A failed call leaves isPurchased
                    // and the VIP button unchanged because the callback runs only on success.
                    isPurchased = it.containsKey(chapterId)
                    callback?.invoke()
                }
            })
    }

    override fun cancel() {
        // Leaving the schedule flow closes the whole reader activity.
        activity?.finish()
    }

    fun setScheduleEventListener(listener: ScheduleChapterListener) {
        // Stored for dialogs created later and applied at once to a dialog that already exists.
        this.scheduleListener = listener
        scheduleChapterDialog?.listener = listener
    }

    //region Web View
    private val onScrollListener =
        NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, _ ->
            recyclerView?.apply {
                val viewHeight = height
                mViewModel.getLatestReadProgress(keyOfData).apply {
                    // Clearing the absolute fields makes restoreReadProgress take its percentage
                    // branch for entries written here.
                    markScroll = null
                    markScrollPlusHeight = null
                    maxHeightScroll = null
                    scrollPercent = scrollY / viewHeight.toDouble()
                    val temp = (scrollY + scrollView.height) / viewHeight.toDouble()
                    scrollPercentPlusView = if (temp < 1) scrollY / viewHeight.toDouble() else {
                        (scrollY + scrollView.height) / viewHeight.toDouble()
                    }

                    // At the very top with content shorter than the viewport, the lambda returns
                    // early. No progress is recorded and the toolbar check below is skipped.
                    if (scrollPercent == 0.0 && scrollPercentPlusView > 1.0) {
                        return@OnScrollChangeListener
                    }

                    // Fires once when the top edge passes 97 percent of the list height, for
                    // example scrollY 7800 of 8000.
                    if (scrollY / viewHeight.toDouble() >= 0.97 && !trackedBottomBannerImpression) {
                        EventTrackingController.trackEventToFirebase(
                            activity, "ads_novel_bottom_banner_impression", "appodeal", "appodeal", "appodeal"
                        )
                        trackedBottomBannerImpression = true
                    }

                    // Only the resumed fragment at the view model's current position writes
                    // progress, so preloaded neighbours never overwrite it.
                    if (isResumed && mSelectedPosition == mViewModel.currentPosition.value) {
                        mViewModel.updateReadProgress(this)
                    }
                }
                verticalReading?.apply {
                    // When the end-of-chapter controls become visible and their top is within the
                    // visible bounds, the toolbar is shown.
                    if (getLocalVisibleRect(scrollBounds)) {
                        if (visibility == View.VISIBLE && scrollBounds.top <= top) {
                            (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(true)
                        }
                    }
                }
            }
        }

    /**
     * One rect is reused for every scroll event. getHitRect fills it in onCurrentPage, then each
     * getLocalVisibleRect call overwrites it.
     */
    private val scrollBounds = Rect()

    inner class JsInterface {
        @JavascriptInterface
        fun onClickElement(msg: String) {}

        @JavascriptInterface
        fun onFinishLoadWebView() {}

        @JavascriptInterface
        fun onPageCountChange(pageCount: Int) {}

        @JavascriptInterface
        fun forceCurrentPage(pageNumber: Int) {}
    }

    /**
     * Shared by ComicOnTouchListener to remember where and when the current press started.
     */
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var downTime: Long = 0


    /**
     * Treats a press as a tap when it moves less than the touch slop on both axes and lasts no
     * longer than the jump-tap timeout. A tap toggles the toolbar. It always returns false, so
     * scrolling and clicks still reach the view.
     */
    inner class ComicOnTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    downTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    // Scaled to the screen density, so the tap threshold is the same physical
                    // distance on every device.
                    val touchSlop = ViewConfiguration.get(requireActivity()).scaledTouchSlop
                    if (v is WebView) {
                        val hitTestResult = v.hitTestResult
                        // On a WebView, a touch on a recognised element such as a link, or one
                        // with no hit result, is left alone and never toggles the toolbar.
                        if (hitTestResult == null || hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                            return false
                        }
                    }

                    if (abs(event.x - lastX) < touchSlop && abs(event.y - lastY) < touchSlop && System.currentTimeMillis() - downTime <= ViewConfiguration.getJumpTapTimeout()) {
                        (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(null, true)
                    }
                    // Reset after each release so the next press starts from fresh values.
                    lastX = 0f
                    lastY = 0f
                }
            }
            return false
        }
    }

    private fun setupWebView() {}

    private fun removeWebViewOverWidth() {
        if (mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL) {

        } else {

        }
    }

    fun shareQuote() {}
    // endregion

    //region Training
    class LoremContent(private val numParagrahp: Int) {

        /**
         * Seeded with the current time, so each instance produces different text.
         */
        var random = Random(System.currentTimeMillis())
        private val listword = listOf(
            "มันเกิดอะไรขึ้น!!! ",
            "มันบดมันบดเต็มไปหมดเลย ",
            "กาลครั้งหนึ่งนานมาแล้ว ",
            "และในวันนี้ เป็นวันดีที่เราจะได้มา อ่านนิยายเรื่องนี้กันมันทำให้คิดถึงวันเก่าๆที่ผ่านมา",
            "รอเล็มก็คือรอเล็มมันใช่คอนเท็นจริงซะที่ไหนกันหละ",
            "อย่าบอกนะว่านี้คือสิ่งที่ต้องรอคอย ไม่นะะะะะ"
        )
        /**
         * Kept as a field, so calling build twice on one instance appends a second batch after the
         * first.
         */
        private val strBuilder = StringBuffer()

        fun build(): String {
            for (i in 0 until numParagrahp + 1) {
                strBuilder.append(createBodyContent()).append("</br>")
            }
            return strBuilder.toString()
        }

        private fun createBodyContent(): String {
            val count = listword.size
            // nextInt(12) returns 0 to 11, and the loop adds one, giving 1 to 12 phrases per
            // paragraph.
            val countParh: Int = random.nextInt(12)
            var content = ""
            for (j in 0 until countParh + 1) {
                val rand = random.nextInt(count - 1)
                content += listword[rand]
            }
            // Each paragraph is wrapped in a p element with a fixed first-line indent.
            return "<p style='text-indent: 50px;'> $content </p>"
        }

    }
    //endregion

    companion object {
        /**
         * Public so callers can read the position a fragment was created with from its arguments.
         */
        const val KEY_POSITION: String = "key_position"
        private const val JAVASCRIPT_OBJ: String = "javascript_obj"
        private const val KEY_COUNT_ADS: String = "count_ads"

        /**
         * The adsIntervalCount flag is read once by isCountAds. Passing false skips only the first
         * interstitial check of this fragment.
         */
        fun newInstance(position: Int, adsIntervalCount: Boolean): Fragment {
            val fragment: Fragment = ComicReaderFragment()
            val bundle: Bundle = Bundle().apply {
                putInt(KEY_POSITION, position)
                putBoolean(KEY_COUNT_ADS, adsIntervalCount)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    interface NovelReaderListener {
        fun onNext()
    }
}
