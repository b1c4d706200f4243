/*
 * Shows one chapter of a chat-style story as bubbles revealed one at a time by tap, long press or
 * an auto-play countdown, with ad bubbles from BannerAdsStorage taken before the chat advances and
 * after it ends. initInstance reads story and chapter from the activity-wide NovelReaderViewModel,
 * initValue wires gestures and observes the load, and initService fetches chapter detail zipped
 * with the character list. A successful load rebuilds the adapter and starts a ChatStateControl
 * whose delegate appends bubbles, saves the reading position and shows the end view. Content
 * availability combined with resume state drives per-page work, and a locked or scheduled chapter
 * opens unlock, auto-purchase or schedule flows instead.
 */
package com.melnevex.tunwalai.android.fragment.chat

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.customview.ChatProfileDialog
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.model.AdsSponsoreInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.FragmentChatReaderBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import android.app.Activity
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.recyclerview.ClickableRecyclerViewHandler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.chat.TunwalaiContentSource
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo
import com.melnevex.lib.chatnovel.services.model.KeyInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.services.model.CoinInfo
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.enums.DisplayContent
import java.util.Locale
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.StarDialog
import kotlinx.coroutines.launch
import android.content.Intent
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.chatwriter.ShareChatActivity
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import android.widget.ImageView
import android.widget.TextView
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONObject

/**
 * Open so subclasses can replace the load (initService, initChatState, mNovelViewModel), the
 * character source, the VIP check, the next-chapter test and the history hook; the purchase
 * listener receives results from the unlock dialog this fragment shows.
 */
open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    /**
     * Load phase held in chatState; onCurrentPage reacts only to Error, by showing an error dialog
     * whose action finishes the activity.
     */
    enum class ChatState {
        Loading,
        Success,
        Error
    }

    companion object {
        const val REQ_LENGTH = 50

        /**
         * Child indexes of layoutAnimator for the end view, the tap prompt and the auto-play
         * controls. Most of the code sets and compares the same indexes as bare 0, 1 and 2, so
         * reordering the children means updating those literals too.
         */
        const val VIEW_END = 0
        const val VIEW_TAP = 1
        const val VIEW_ANIMATOR = 2

        /**
         * position indexes into the view model's chapter list; isCountAds is read once by
         * checkShowInterstitialAds to decide whether this page may lead to an interstitial.
         */
        fun newInstance(position: Int, isCountAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            args.putBoolean(KEY_COUNT_ADS, isCountAds)
            fragment.arguments = args
            return fragment
        }
        private const val KEY_POSITION = "position"
        private const val KEY_COUNT_ADS = "count_ads"
    }



    /**
     * Replaced on every successful load by initRecyclerView, which releases the previous adapter
     * first; also released in onDestroy.
     */
    var mAdapter: TunwalaiChatReaderAdapter? = null

    private var layoutManager: LinearLayoutManager? = null


    var mStoryDetailModel: StoryDetailModel? = null

    var mChapterModel: ChapterModel? = null

    /**
     * Empty when the models lack ids; sendChapterTabCount skips reporting for an empty chapter id.
     */
    var mStoryId: String = ""
    var mChapterId: String = ""

    /**
     * Set from the first half of a successful load; its writer note is appended when the chat
     * buffer reports its end.
     */
    private var mChapterDetail: ChapterDetailModel? = null
    /**
     * Filled from the second half of a successful load and exposed through characters, which feeds
     * both the adapter and ChatStateControl.
     */
    private val mCharacters = ArrayList<CharacterInfo>()



    /**
     * Default until the first load result arrives; getContentState uses that to decide between
     * answering at once or later, and setCurrentDisplayChapterId reads the Error case to pick the
     * unlock or schedule dialog.
     */
    private var mContentState: State<Boolean> =
        State.Default()
    /**
     * One pending getContentState callback, invoked on the next load result and then cleared so it
     * runs once.
     */
    private var mCallback: ((State<Boolean>) -> Unit)? = null
    /**
     * True when ChatStateControl is ready to start, false when the load fails; both disposables
     * set up in initValue combine it with resumeSubject.
     */
    val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Mirrors the lifecycle: true on each resume, false on each pause.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Index of this page in the chapter list, -1 when no arguments were set; also sent as the
     * chapter number in tracking and used to tag scroll-lock values for this page.
     */
    val mSelectedPosition by lazy {
        arguments?.getInt(KEY_POSITION, -1) ?: -1
    }


    private var currentAdsTheme: AdsSponsoreInfo? = null
    private var isAutoplay: Boolean = false

    /**
     * Shared with the host activity, so scroll locks, toolbar mode and read progress posted here
     * are visible outside this fragment.
     */
    val mViewModel by activityViewModels<NovelReaderViewModel>()
    val mentionViewModel by activityViewModels<MentionViewModel>()
    val mListReadedInfo: ListReadedInfo?
        get() = mViewModel.listReadInfo.value


    /**
     * Read once on first use, so a later change to isPreview is not seen here; it is a nullable
     * Boolean, hence the comparisons against true.
     */
    private val isPreview by lazy {
        mViewModel.isPreview.value
    }

    /**
     * Created lazily through Koin with the story and chapter ids as parameters, so it must first
     * be touched after initInstance has filled mStoryDetailModel and mChapterModel; the observe
     * call in initValue is that first use.
     */
    open val mNovelViewModel: NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>>
            by viewModel {
                parametersOf(mStoryDetailModel?.id, mChapterModel?.id)
            }

    // The flag is consumed on first read so later reads fall back to the default
    private fun isCountAds(): Boolean {
        val isCountAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
        arguments?.remove(KEY_COUNT_ADS)
        return isCountAds
    }

    /**
     * Bubbles shown outside preview mode; sent with the chapter id by sendChapterTabCount when the
     * fragment stops.
     */
    private var tuntapCount = 0

    /**
     * Ad group id resolved once from the context and used to preload the interstitial in
     * initInstance.
     */
    private val adsGroupId by lazy {
        PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext())
    }
    private val interstitialCaller by lazy {
        TunwalaiInterstitialCaller(this@ChatReaderFragment.requireContext())
    }
    /**
     * Starts as Loading; as a BehaviorSubject it hands each new subscriber its latest value
     * straight away.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(ChatState.Loading)
    /**
     * Inflated once on first use and kept, so onCreateView returns the same root view each time it
     * runs.
     */
    val binding by lazy {
        FragmentChatReaderBinding.inflate(this.layoutInflater)
    }
    /**
     * Unsynchronized lazy, so it must be read from the main thread only; purchases read it to
     * refresh VIP state.
     */
    private val vipViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModel<VIPViewModel>().value
    }

    /**
     * Guards view work that can arrive after the fragment has started leaving its activity.
     */
    private val canSetView: Boolean get() = isAdded && !isRemoving && !isDetached

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    override fun onResume() {
        super.onResume()
        // Feeds the page-is-current check; because it is combined with setContentSubject, per-page
        // work runs again each time a loaded page is resumed.
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        resumeSubject.onNext(false)
    }

    var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null







    /**
     * Runs from onViewCreated. The model fields are read first because getDataFromSenderActivity
     * builds storyChapterInfo from them and initBannerAdsStorage keys the ad storage with its id.
     */
    open fun initInstance() {

        mStoryDetailModel = mViewModel.storyDetailModel.value
        mStoryId = mStoryDetailModel?.id ?: ""
        // mSelectedPosition comes from the fragment arguments and picks this page's chapter.
        mChapterModel = mViewModel.getChapterModelList()[mSelectedPosition]
        mChapterId = mChapterModel?.id ?: ""

        getDataFromSenderActivity()
        initBannerAdsStorage()


        // storyChapterInfo.id is copied from the story id, so without a loaded story no view, ad
        // or chat setup happens and the page stays empty.
        if (storyChapterInfo?.id != null) {
            activity?.volumeControlStream = AudioManager.STREAM_MUSIC
            binding.layoutAnimator.displayedChild = VIEW_TAP
            // Ads start loading before the view setup and the chapter load begin.
            loadAds()
            initView()
            // Preloads the interstitial used after key purchases; an empty id is passed when no
            // user id is stored.
            interstitialCaller.preload(
                requireActivity(),
                UserStorage.getMelnevexIdOrNull() ?: "",
                adsGroupId
            )
        }
    }



    /**
     * Set once by the delegate's showEndView; from then on nextBubble serves bottom ads instead of
     * advancing the chat. Reset in onDestroyView.
     */
    internal var isEndedContent = false

    /**
     * Checked by onLongPress: while set and top ads remain, a long press steps once instead of
     * starting auto-play; nextBubble clears it.
     */
    private var isStartAdsTop = false
    /**
     * Set when nextBubble runs after the end and cleared when bottom ads run out; the scroll
     * listener uses it to show the next-chapter label.
     */
    private var isStartAdsBottom = false


    private var storyChapterInfo: ChapterReaderDisplay? = null

    /**
     * While set, onScrolled returns at once; onStart clears it.
     */
    private var isLoadHistory = false

    /**
     * Ad countdown created by setCountDownAds, cancelled in onDestroyView so its callbacks stop
     * reaching the old views.
     */
    private var timer: CountDownTimer? = null

    /**
     * Bubbles shown since this fragment was created; drives fadeTextGuide.
     */
    private var mTabCount = 0

    private var totalComment = 0

    private val mAdsThemeController = AdsThemeController.getInstance()

    /**
     * Reader config loaded once from preferences; refreshViewTheme rewrites its theme field in
     * place, while auto-play re-reads preferences each time to get the current speed.
     */
    val mConfig: ReaderConfigV2 by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }

    /**
     * Built by getDataFromSenderActivity; its id keys the seen-story flag and theme ad loading,
     * and it is passed to the share screen.
     */
    private var mStoryInfo: StoryInfo? = null


    /**
     * Set once the chat itself, not an ad, has advanced; stopAutoPlay and the scroll listener use
     * it to decide which controls and labels to show.
     */
    private var isStartChat: Boolean = false

    /**
     * Created per successful load in initChatState and terminated in onDestroy.
     */
    internal var chatStateControl: ChatStateControl? = null

    private var isWaitingToNextChapter: Boolean = false

    /**
     * Set when no bottom ad is left after the end; showAdsBanner refuses to show the banner from
     * then on.
     */
    private var isFullComplete: Boolean = false

    /**
     * True while a top ad countdown runs; nextBubble will not advance the chat until the timer's
     * onFinish clears it.
     */
    private var whileDisplayAds: Boolean = false

    /**
     * Number of bubbles on screen and the value saved as bubblePosition; it grows by one per shown
     * bubble, is set to the prefetched count after a restore and is reset in onDestroyView.
     */
    private var currentLastPosition: Int = 0

    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null

    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    /**
     * Created in initInstance before loadAds, which dereferences it with !!; initRecyclerView
     * finishes the activity if it is still null.
     */
    var bannerAdsStorage: BannerAdsStorage? = null

    private var gesture: GestureDetectorCompat? = null

    private var mChatProfileDialog: ChatProfileDialog? = null

    /**
     * Auto-play timer, created on first use and then reused with updated durations.
     */
    private var mCountdown: TimerCountdown? = null

    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var serverErrorBinding: ViewServerErrorBinding? = null

    private var serverErrorView: View? = null

    private var themeAdsChat: ThemeAdsChat? = null

    /**
     * Last vertical scroll delta; a positive value at idle means the last move was toward the end
     * of the list, which hides the toolbar, otherwise it is shown.
     */
    private var y: Int = 0

    /**
     * Nullable flag read with == true; set by the banner-ad callback and cleared when a theme ad
     * takes over.
     */
    private var isShowAdsBanner: Boolean? = false

    /**
     * Read from the global user info each time; a missing user counts as non-VIP.
     */
    open val isVip: Boolean get() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        return userInfoModel?.isVipMode ?: false
    }

    /**
     * Central step for tap, long press and auto-play. Before the end it first asks the ad storage
     * for a top ad and advances the chat only when none is due; after the end it serves bottom ads
     * until none remain, then releases the scroll locks and shows the end child.
     */
    private fun nextBubble() {
        // Ignored while the loading overlay is up, so taps during a load do nothing.
        if (binding.layoutLoading.root.visibility == View.VISIBLE)
            return
        if (isEndedContent) {
            isStartAdsBottom = true
            // The storage is told the bottom phase is active before the next bottom ad is
            // requested.
            bannerAdsStorage?.isDisableBottom = true
            // A missing storage reads as no ad, which sends the flow straight to completion.
            val (showAds, duration) = bannerAdsStorage?.nextBottomAds() ?: Pair(false, 0)
            if (showAds) {
                binding.imageViewPlay?.visibility = View.GONE
                mAdapter?.playSound()
                // The ad bubble is inserted at lastPosition and scrolled to; the countdown started
                // below blocks further taps until it ends.
                mAdapter?.let { adapter ->
                    adapter.notifyItemInserted(adapter.lastPosition)
                }
                binding.recyclerViewChat?.smoothScrollToPosition(
                    mAdapter?.lastPosition ?: 0
                )
                binding.footerCloseAds?.visibility = View.VISIBLE
                setCountDownAds(duration ?: 0)
                // When the storage reports no bottom ads left, the flag is cleared so the scroll
                // listener stops treating this as the ad phase.
                if (bannerAdsStorage?.bottomAdsCountTotal == 0) {
                    isStartAdsBottom = false
                }
            } else {
                binding.footerCloseAds?.visibility = View.GONE
                isStartAdsBottom = false
                // Completion: both scroll directions are released for this page index so the
                // reader can move on to a neighbouring chapter.
                isFullComplete = true
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                // 0 is VIEW_END.
                binding.layoutAnimator.displayedChild = 0
            }
        } else {
            bannerAdsStorage?.isDisableTop = true
            // Top-ad phase: the storage decides whether an ad comes before the next chat bubble.
            val (showAds, duration) = bannerAdsStorage?.nextTopAds() ?: Pair(false, 0)
            if (showAds) {
                // Marks an ad on screen so the chat branch below stays blocked until the
                // countdown's onFinish.
                whileDisplayAds = true
                mAdapter?.playSound()
                mAdapter?.let { adapter ->
                    adapter.notifyItemInserted(adapter.lastDisplayPosition)
                }
                // Scrolls to the last adapter item; with no adapter a count of 1 is assumed, so
                // the target is 0.
                binding.recyclerViewChat?.smoothScrollToPosition(
                    (mAdapter?.getItemCount() ?: 1) - 1
                )
                binding.footerCloseAds?.visibility = View.VISIBLE
                setCountDownAds(duration ?: 0)
                if (bannerAdsStorage?.topAdsCountTotal == 0) {
                    isStartAdsTop = false
                }
            } else {
                // With no top ad due, the chat advances only when a control exists and no ad
                // countdown is running; the toolbar is hidden either way.
                if (chatStateControl != null && !whileDisplayAds) {
                    binding.footerCloseAds?.visibility = View.GONE
                    showAdsBanner()
                    isStartAdsTop = false
                    isStartChat = true
                    // Shown bubbles come back through the delegate built in initChatState, which
                    // appends them and saves the position.
                    chatStateControl?.next()
                }
                hideToolbar()
            }
        }
    }

    /**
     * Replaces the loading overlay with a retry view. The stub is inflated on the first call only;
     * later calls make the kept view visible again.
     */
    private fun showServerErrorView() {
        if (!canSetView) return
        binding.layoutLoading.root.visibility = View.GONE
        binding.rootView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorWindowBackground
            )
        )
        // Registered before inflate so serverErrorBinding is assigned during inflation and the
        // retry listener below can attach to it.
        binding.layoutServerError.setOnInflateListener { _, view ->
            serverErrorBinding = ViewServerErrorBinding.bind(view)
        }
        val errorView = serverErrorView
        if (errorView == null) {
            serverErrorView = binding.layoutServerError.inflate()
            serverErrorBinding?.buttonRetry?.setOnClickListener {
                // Retry reruns the full chapter and character load.
                initService()
            }
        } else {
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * Prepares ads for this chapter. With theme ads enabled, a cached theme is reused or a new one
     * loaded, and a null result falls back to the default look and resets the restore position;
     * otherwise the banner storage is initialized for the chapter.
     */
    fun loadAds() {
        if (storyChapterInfo == null) return
        // isEnableAds is true only for free chapters and users without ad removal.
        if (!isEnableAds) return
        if (PositionAdsCheckInfo.THEME_ADS) {
            val currentTheme = themeAdsChat
            if (currentTheme != null) {
                initAdsThemeCentral(currentTheme)
            } else {
                AdsThemeController.getInstance().loadAds(
                    requireActivity(),
                    mStoryInfo?.id,
                    mChapterModel?.id ?: "0",
                    object : AdsThemeController.OnAdsReady {
                        override fun onAdsCenterReady(chat: ThemeAdsChat?) {
                            themeAdsChat = chat
                            if (chat != null) {
                                initAdsThemeCentral(chat)
                            } else {
                                initDefaultAdsTheme()
                                getAdsBannerAndRestoreBubble()
                            }
                        }

                        fun onAdsReady(info: AdsSponsoreInfo?) {}
                    }
                )
            }
        } else {
            // bannerAdsStorage is set by initBannerAdsStorage, which initInstance calls first; the
            // last argument is always false here because disabled ads returned above.
            mChapterModel?.let { chapterModel ->
                bannerAdsStorage!!.init(
                    activity as Activity,
                    chapterModel.id ?: "",
                    requireContext(),
                    true,
                    !isEnableAds
                )
            }
        }
    }

    /**
     * Resumes from the saved bubble count when there is one. With ads enabled, the storage is
     * initialized with true and top ads disabled when resuming, or with false for a fresh start.
     */
    fun getAdsBannerAndRestoreBubble() {
        if ((mViewModel.lastPosition.value ?: 0) > 0) {
            restoreBubble(mViewModel.lastPosition.value ?: 0)
            if (isEnableAds) {
                bannerAdsStorage?.isDisableTop = true
                activity?.let { fragmentActivity ->
                    bannerAdsStorage?.init(
                        fragmentActivity,
                        mChapterId,
                        binding.recyclerViewChat?.context ?: requireContext(),
                        true,
                        !isEnableAds
                    )
                }
            }
        } else {
            restoreBubble(0)
            if (isEnableAds) {
                activity?.let { fragmentActivity ->
                    bannerAdsStorage?.init(
                        fragmentActivity,
                        mChapterId,
                        binding.recyclerViewChat?.context ?: requireContext(),
                        false,
                        !isEnableAds
                    )
                }
            }
        }
    }

    /**
     * Finds this chapter's index by id and reports whether a chapter follows it. For a list of 3,
     * index 0 or 1 gives true and index 2 gives false; lists of one or none give false, and an id
     * not in a longer list leaves index at -1, which gives true.
     */
    open fun hasNextChapter(): Boolean {
        val list = mViewModel.getChapterModelList()
        var index = -1
        if (list.size > 1) {
            for (i in list.indices) {
                if (list[i].id == mChapterId) {
                    index = i
                    break
                }
            }
            return index < list.size - 1
        }
        return false
    }

    /**
     * Only stores the position; the displayed bubbles come from the prefetch callback.
     */
    fun restoreBubble(currentLastPosition: Int) {
        this.currentLastPosition = currentLastPosition
    }

    private fun getThemeAdsChat(function: (ThemeAdsChat) -> Unit) {
        themeAdsChat?.let { function(it) } ?: run {
            mChapterModel?.id?.let { chapterId ->
                mAdsThemeController.loadAds(
                    context,
                    mStoryInfo?.id ?: "0",
                    chapterId,
                    object : AdsThemeController.OnAdsReady {
                        fun onAdsReady(info: AdsSponsoreInfo?) {}
                        override fun onAdsCenterReady(chat: ThemeAdsChat?) {
                            if (chat != null) {
                                function(chat)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * The storage is keyed by storyChapterInfo.id, which holds the story id. Of the callback
     * methods, only onShowAdsBanner acts, and only one of its agency strings leads to showing the
     * banner.
     */
    private fun initBannerAdsStorage() {
        bannerAdsStorage = BannerAdsStorage(activity, storyChapterInfo?.id ?: "")
        bannerAdsStorage?.setAdsCallBackListener(
            object : BannerAdsStorage.OnAdsCallback {
                fun showAdsInterstitial() {}
                fun onShowAdsBanner(agency: String) {
                    when (agency) {
                        "admob" -> {
                        }
                        "appodeal" -> showAppodealBanner()
                    }
                }
            }
        )
        // Ad bubble messages come from a string array resource.
        bannerAdsStorage?.message =
            resources.getStringArray(
                com.melnevex.tunwalai.android.dev.ezy.R.array.list_banner_ads_message
            ).toMutableList()
    }

    /**
     * Marks the banner as allowed and tries to show it; showAdsBanner still checks theme ads,
     * completion and the countdown footer.
     */
    fun showAppodealBanner() {
        isShowAdsBanner = true
        showAdsBanner()
    }

    /**
     * Runs onCurrentPage, on the main scheduler, whenever this page both has content and is
     * resumed. combineLatest waits for one value from each subject, and false content values are
     * filtered out before combining, so a loaded page runs it again on every resume. Example:
     * content ready, then pause (false) and resume (true) runs onCurrentPage a second time.
     */
    private fun checkCurrentPageDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject.filter { it },
                resumeSubject,
                BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 }
            )
                .filter { it }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        mViewModel.toolbarToggleSubject.onNext(
                            NovelReaderViewModel.ToolbarMode.TOGGLE
                        )
                        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
                        onCurrentPage()
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Unlike the check above, both content values pass: whenever this page is resumed, its latest
     * content flag decides whether settings are offered. A failed load while resumed clears read
     * progress and releases both scroll locks so the reader can move to another chapter.
     */
    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        compositeDisposable.add(Observable.combineLatest<Boolean, Boolean, Pair<Boolean, Boolean>>(setContentSubject, resumeSubject, BiFunction { t1: Boolean, t2: Boolean -> Pair(t1, t2) })
                .filter { it.second }
                .map { it.first }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(Consumer { isAvailable ->
                    mViewModel.shouldShowSettingSubject.onNext(isAvailable)
                    if (isAvailable) {
                        readerThemeController?.refreshModeController()
                    } else {
                        mViewModel.clearReadProgress()
                        readerThemeController?.forceRefresh()
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    }
                    // Runs for both outcomes, so a stored error on the visible page opens the
                    // unlock or schedule dialog.
                    setCommentCountAndChapterId(mChapterModel)
                }, Consumer { throwable -> throwable.printStackTrace() }))
    }

    /**
     * Single.create defers the request until subscription; initService builds it from the
     * characters url of the chapter detail it has just received.
     */
    private fun callServiceGetCharacterList(url: String): Single<List<CharacterInfo>> {
        return Single.create<List<CharacterInfo>> { emitter ->
            val instantAPI = InstantUrlAPI(NormalRequestBuilder(), url)
            instantAPI.getCharacterList(createCharacterListListener(emitter))
        }

    }

    // Forwards the character list response to the Single's emitter
    private fun createCharacterListListener(emitter: SingleEmitter<List<CharacterInfo>>): IRequestListener<List<CharacterInfo>?> {
        return object : IRequestListener<List<CharacterInfo>?> {
            override fun onComplete(result: List<CharacterInfo>?) {
                // A Single takes only its first success or error; later calls on this emitter are
                // ignored. A null body is passed on as an empty list.
                emitter.onSuccess(result ?: emptyList())
            }

            override fun onError(errorInfo: ErrorInfo) {
                emitter.onError(TunwalaiErrorException(errorInfo))
            }
        }
    }

    fun initView() {
        layoutManager = object : LinearLayoutManager(
                activity) {}.apply {
            // Set children to not recycle when detached from RecyclerView
            setRecycleChildrenOnDetach(false)
        }
        binding.recyclerViewChat?.layoutManager = layoutManager
        binding.recyclerViewChat?.isNestedScrollingEnabled = true
        binding.recyclerViewChat?.setOnTouchListener(ClickableRecyclerViewHandler(binding.recyclerViewChat))

        binding.layoutRootBottom.visibility = View.VISIBLE

        initValue()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initValue() {
        activity?.let { act ->
            readerThemeController = ReaderThemeUIThemeController(act)

            // Speed changes only affect a running countdown; an idle player picks up the new speed
            // the next time it starts.
            mViewModel.speedChangeEvent.observe(viewLifecycleOwner, EventObserver {
                if (mCountdown?.isCountDown() == true) {
                    val speed = SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration
                    updateCurrentAutoPlayDuration(speed)
                }
            })
        }

        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        // Tapping the list pauses auto-play and toggles the toolbar.
        binding.recyclerViewChat?.setOnClickListener {
            stopAutoPlay()
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
            //Notify toggle Toolbar
            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
        }

        binding.layoutTabFooterCloseAds?.setOnClickListener {
            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
        }

        // Keeps no recycled views of this banner bubble type, so each one is created fresh rather
        // than rebound.
        binding.recyclerViewChat?.recycledViewPool?.setMaxRecycledViews(BubbleType.BANNER_BUBBLE_RIGHT.type, 0)

        // Every scroll state change pauses auto-play; on idle the toolbar follows the last scroll
        // direction and the next-chapter label may appear.
        binding.recyclerViewChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (y > 0) {
                        y = 0
                        hideToolbar()
                    } else {
                        showToolbar()
                    }
                    // && binds tighter than ||: the label shows when bottom ads started while the
                    // end label is visible, or when the chat has started, and in both cases only
                    // if a next chapter exists.
                    if ((isStartAdsBottom && binding.textViewEnd.visibility == View.VISIBLE || isStartChat) && hasNextChapter()) {
                        // Horizontal paging uses a fixed literal label, vertical paging the string
                        // resource.
                        binding.textViewEnd?.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) "อ่านตอนถัดไป (เลื่อนซ้าย)" else resources.getString(R.string.chat_reader_next_chapter)
                        binding.textViewEnd?.visibility = View.VISIBLE
                    }
                }
                stopAutoPlay()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                y = dy
                // Nothing is done while history loads or while fewer than 50 bubbles are shown.
                if (isLoadHistory || currentLastPosition < 50) {
                    return
                }
                if (mAdapter?.contentCount != null) {
                }
            }
        })

        // A story not yet marked seen hides the guide here; it is marked seen right after, so
        // later opens keep the guide's layout visibility.
        if (!SharePrefUtils.isSeenStory(requireContext(), mStoryInfo?.id
                        ?: "0"))
            binding.textViewGuide.visibility = View.INVISIBLE

        SharePrefUtils.saveSeenStory(requireContext(), mStoryInfo?.id
                ?: "0")

        // A tap on the guide pauses a running countdown, otherwise it advances one step.
        binding.textViewGuide.setOnClickListener {
            if (mCountdown?.isCountDown() == true) {
                stopAutoPlay()
            } else {
                nextBubble()
            }
        }

        // A long press starts auto-play (child 2, pause icon) unless a countdown already runs;
        // returning true consumes the press.
        binding.textViewGuide.setOnLongClickListener {
            isAutoplay = true
            if (mCountdown?.isCountDown() != true) {
                binding.layoutAnimator.displayedChild = 2
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
                autoIncreaseBubble()
            }
            true
        }

        // The first matching case wins: in tap mode a click advances; in auto-play mode with the
        // play icon showing, or after the end, it returns to tap mode; during a top ad before the
        // end it hides the footer and tries to advance.
        binding.layoutAnimator.setOnClickListener {
            when {
                binding.layoutAnimator.displayedChild == 1 -> {
                    nextBubble()
                }
                binding.layoutAnimator.displayedChild == 2 && binding.imageViewPlay.visibility == View.VISIBLE -> {
                    binding.layoutAnimator.displayedChild = 1
                    binding.textViewGuide?.visibility = View.INVISIBLE
                }
                binding.layoutAnimator.displayedChild == 2 && isEndedContent -> {
                    binding.layoutAnimator.displayedChild = 1
                    binding.textViewGuide?.visibility = View.INVISIBLE
                }
                whileDisplayAds && !isEndedContent -> {
                    binding.footerCloseAds.visibility = View.GONE
                    binding.layoutAnimator.displayedChild = 1
                    nextBubble()
                }
                else -> {
                }
            }
        }

        // Touches go to the gesture detector for long presses; the return value is the activity's
        // own handling, and false lets layoutAnimator's click listener run.
        binding.layoutAnimator.setOnTouchListener { _, event ->
            gesture?.onTouchEvent(event)
            // Releasing a touch after completion clears the waiting flag.
            if (isFullComplete && (event.action == MotionEvent.ACTION_UP
                            || event.action == MotionEvent.ACTION_CANCEL
                            || event.action == MotionEvent.ACTION_CANCEL)) {
                isWaitingToNextChapter = false
            }
            activity?.onTouchEvent(event) == true
        }

        binding.imageViewPlay.setOnClickListener {
            if (!isEndedContent) {
                autoIncreaseBubble()
                isAutoplay = true
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
            } else {
                nextBubble()
            }
        }

        binding.imageViewPause.setOnClickListener {
            stopAutoPlay()
        }

        // With no theme ad loaded the click does nothing; otherwise it is tracked before the ad
        // link opens in a browser.
        binding.lYumYumChat.layoutBackgroundLineBottom.setOnClickListener {
            themeAdsChat?.trackClickedAds() ?: return@setOnClickListener
            Utils.openBrowser(activity, themeAdsChat?.currentInfo?.linkUrl)
        }

        // Only onLongPress acts; the other callbacks return fixed values.
        gesture = GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {
            override fun onShowPress(motionEvent: MotionEvent) {}
            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                return false
            }

            override fun onDown(motionEvent: MotionEvent): Boolean {
                return true
            }

            override fun onFling(motionEvent: MotionEvent?, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
                return true
            }

            override fun onScroll(motionEvent: MotionEvent?, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
                return false
            }

            // Ignored on the end view and once the adapter reports its end.
            override fun onLongPress(motionEvent: MotionEvent) {
                if (binding.layoutAnimator.displayedChild == 0) return
                if (mAdapter?.isEnded != true) {
                    // While top ads remain, a long press only steps to the next ad instead of
                    // starting auto-play.
                    if (bannerAdsStorage?.topAdsCountTotal != 0 && isStartAdsTop) {
                        nextBubble()
                        return
                    }
                    isAutoplay = true
                    if (mCountdown?.isCountDown() != true) {
                        binding.layoutAnimator.displayedChild = 2
                        binding.imageViewPlay.visibility = View.GONE
                        binding.imageViewPause.visibility = View.VISIBLE
                        autoIncreaseBubble()
                    }
                }
            }
        })

        // All load results land here. Success replaces the characters, answers a pending
        // content-state callback, rebuilds the adapter and starts a fresh ChatStateControl from
        // the chat url; Error hides the content, answers the callback and either releases the
        // scroll locks for unpurchased or scheduled chapters or shows the retry view.
        mNovelViewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Loading -> {
                    binding.layoutLoading.root.visibility = View.VISIBLE
                    serverErrorView?.visibility = View.GONE
                }
                is State.Success -> {
                    mChapterDetail = it.data.first
                    // An empty url is passed on when the chapter has no chat model.
                    val url = mChapterDetail?.chatModel?.chatUrl ?: ""
                    mCharacters.clear()
                    mCharacters.addAll(it.data.second)
                    mAdapter?.clearList()
                    // Shares the characters with the mention feature.
                    mentionViewModel.characters.value = mCharacters
                    mContentState = State.Success(true)
                    // The pending callback is cleared after use so it fires once.
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    // A scheduled chapter that has now loaded no longer needs its dialog.
                    scheduleChapterDialog?.dismiss()
                    initRecyclerView(mConfig)
                    initChatState(mListReadedInfo, TunwalaiContentSource(url))
                    observeWriterProfile()
                    binding.layoutRootBottom?.visibility = View.VISIBLE
                }
                is State.Error -> {
                    val throwable = it.exception
                    binding.layoutLoading.root.visibility = View.GONE
                    binding.layoutRootBottom?.visibility = View.GONE
                    mContentState = State.Error(throwable)
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    when (throwable) {
                        is TunwalaiReaderNotPurchaseException, is TunwalaiReaderSchedulePostException -> {
                            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                        }
                        else -> {
                            showServerErrorView()
                        }
                    }
                    // Only a scheduled-post error keeps its dialog open.
                    if (throwable !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }

                    // Publishing false makes the resumed-page check clear progress and open the
                    // unlock or schedule dialog.
                    setContentSubject.onNext(false)
                }
                else -> {}
            }
        })

        initService()
    }

    private fun observeWriterProfile() {
        mViewModel.writerProfile.observe(viewLifecycleOwner, Observer<WriterProfileModel> {
            mAdapter?.setWriterProfile(it)
        })
    }

    /**
     * Per-page work each time the page becomes current: applies the theme, makes this chapter the
     * read-progress target, saves last-read and history, may show an interstitial, watches for a
     * load error, and publishes the comment count and the read event.
     */
    private fun onCurrentPage() {
        refreshViewTheme()
        // Uses the saved entry for this chapter, or a fresh one when none exists.
        val readed = mViewModel.listReadInfo.value?.get(mStoryId, mChapterId) ?: ReadedInfo(mStoryId, mChapterId)
        mViewModel.updateReadProgress(readed)
        mViewModel.resetProgressBarWhileLoadContent()
        saveThisChapterToHistory()
        // An empty user id is saved when no profile is loaded.
        UserPref.saveLastRead(
            activity,
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty(),
            mStoryId,
            mChapterId
        )
        checkShowInterstitialAds()
        // An Error state, including one set before this subscription, shows a fixed message whose
        // action finishes the activity.
        compositeDisposable.add(
            chatState.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        ChatState.Error -> {
                            activity?.let { fragmentActivity ->
                                DialogUtil.showErrorMessage(
                                    fragmentActivity,
                                    "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
                                    { fragmentActivity.finish() }
                                )
                            }
                        }
                        else -> {}
                    }
                }, {
                    it.printStackTrace()
                })
        )
        setCommentCountAndChapterId(mChapterModel)
        trackReadEvent()
    }

    /**
     * Builds the display models used by ads and the share screen from the story and chapter
     * models. The ChapterReaderDisplay id is set to the story id; its price carries the chapter's
     * early-access end, its coin cost (0 when missing) and its coin-only flag.
     */
    fun getDataFromSenderActivity() {
        mStoryInfo = StoryInfo().apply {
            id = mStoryDetailModel?.id.orEmpty()
            writerName = mStoryDetailModel?.writer?.displayName.orEmpty()
            writerId = mStoryDetailModel?.writer?.id?.toInt() ?: 0
            title = mStoryDetailModel?.subject.orEmpty()
            updatedAt = mStoryDetailModel?.update.orEmpty()
            totalCoin = 0
        }
        storyChapterInfo = ChapterReaderDisplay().apply {
            id = mStoryDetailModel?.id
            title = mStoryDetailModel?.subject
            updatedAt = mStoryDetailModel?.update
            chapterType = "chat"
            price = ChapterPriceInfo().apply {
                key = KeyInfo().apply {
                    endDateObj = mChapterModel?.getEarlyAccessEndDate()
                }
                coin = CoinInfo().apply {
                    price = mChapterModel?.coinCost ?: 0
                }
                isSelectedCoinOnly = mChapterModel?.isOnlyCoin
            }
        }
    }

    /**
     * Loads the chapter detail and, from its characters url, the character list, zipping them into
     * the pair that mNovelViewModel publishes to the state observer. Called at start, from retry
     * and after a purchase.
     */
    open fun initService() {
        mNovelViewModel.callServiceGetChapterDetail(mChapterId) {
            Single.zip(
                Single.just(it),
                callServiceGetCharacterList(it.chatModel?.charactersUrl.orEmpty())
            ) { chapterDetail, listCharacterInfo ->
                Pair(chapterDetail, listCharacterInfo)
            }
        }
    }

    open val characters: List<CharacterInfo> get() = mCharacters

    /**
     * Starts reading from the saved bubble position for this chapter, or 0. The delegate links the
     * control to the view: readiness, each shown bubble, prefetch results and the end of the
     * buffer.
     */
    open fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        val mBubblePosition = listReadedInfo?.get(mStoryId, mChapterId)?.bubblePosition ?: 0
        chatStateControl = ChatStateControl(mBubblePosition, characters, object : ChatStateDelegate {
            // Content is ready: the overlays go, availability is published, this page sets its
            // scroll-up lock and clears its scroll-down lock, and the chapter is marked purchased
            // locally.
            override fun chatStateControlReadyToStart(chatStateControl: ChatStateControl, isPrefetched: Boolean) {
                binding.layoutLoading.root.visibility = View.GONE
                serverErrorView?.visibility = View.GONE

                setContentSubject.onNext(true)
                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                mChapterModel?.isPurchased = true
            }

            override fun chatStateControlDisplayMessage(chatStateControl: ChatStateControl, mBubblePosition: Int) {
                displayMessageFromChatState(mBubblePosition)
            }

            override fun chatStateControlBufferStatus(chatStateControl: ChatStateControl, status: ChatStream.BufferStatus) {
                // With a writer note, the first END only appends the note; the end view appears on
                // a later END once the note is in the list. Without a note the end view shows at
                // once.
                if (status == ChatStream.BufferStatus.END) {
                    val writerNote = mChapterDetail?.writerNote
                    if (!writerNote.isNullOrEmpty()) {
                        // The writer's note is appended once before the end view is shown
                        val hasWriterNote = mAdapter?.contentEventList?.any { it.content.type == "writer_note" } == true
                        if (!hasWriterNote) {
                            mAdapter?.addWriterNote(mChapterDetail?.writerNote!!)
                            mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                            // Delayed 150 ms so the scroll runs after the insertion is laid out.
                            binding.recyclerViewChat?.postDelayed({
                                binding.recyclerViewChat?.smoothScrollToPosition(mAdapter?.lastPosition ?: 0)
                            }, 150)
                        } else {
                            showEndView()
                        }
                    } else {
                        showEndView()
                    }
                }
            }

            private fun showEndView() {
                // Guarded so the end view is added once even if END is reported again.
                if (!isEndedContent) {
                    isEndedContent = true
                    mAdapter?.showEndView()
                    mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                    binding.recyclerViewChat?.postDelayed({
                        binding.recyclerViewChat?.smoothScrollToPosition(mAdapter?.lastPosition ?: 0)
                    }, 150)
                    binding.textViewEnd?.visibility = View.VISIBLE
                    // The end label points to the next chapter when one exists, otherwise it shows
                    // the end text.
                    if (hasNextChapter()) {
                        binding.textViewEnd?.text =
                            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                "\u0e2d\u0e48\u0e32\u0e19\u0e15\u0e2d\u0e19\u0e16\u0e31\u0e14\u0e44\u0e1b (\u0e40\u0e25\u0e37\u0e48\u0e2d\u0e19\u0e0b\u0e49\u0e32\u0e22)"
                            } else {
                                resources.getString(R.string.chat_reader_next_chapter)
                            }
                    } else {
                        binding.textViewEnd?.setText(R.string.txt_end)
                    }
                    // The ad is marked as submitted, when it has current info, before its
                    // impression is tracked.
                    if (themeAdsChat != null) {
                        themeAdsChat?.currentInfo?.isSummited = true
                        themeAdsChat?.trackImpression()
                    }
                }
            }

            // Turns the last bubble's typing state off, then refreshes it and jumps to it without
            // animation after the same 150 ms delay.
            override fun changeStateToNormal(index: Int) {
                mAdapter?.getContentEvent((mAdapter?.contentCount ?: 0) - 1)?.isTyping = false
                mAdapter?.notifyItemChanged(mAdapter?.lastPosition ?: 0)

                mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                binding.recyclerViewChat?.postDelayed({
                    binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)
                }, 150)
            }

            override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                // A restored position is shown by replacing the adapter list with the prefetched
                // bubbles.
                displayMessageFromPrefetchState()
            }

            override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {
            }

            override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {
            }
        }, contentSource)
        chatStateControl?.start()

        // start continuously prefetch if needed
        chatStateControl?.preFetchToStartIndexInNeed()
    }

    /**
     * Replaces the whole list with the prefetched bubbles and jumps to the end. Example: 40
     * prefetched bubbles give currentLastPosition 40, and in a 40-bubble chapter the storage is
     * told the chapter is finished.
     */
    fun displayMessageFromPrefetchState() {
        val prefetchBubbles = chatStateControl?.readPrefetchBubble()
        currentLastPosition = prefetchBubbles?.size ?: 0
        mAdapter?.lastPosition = prefetchBubbles?.size ?: 0
        mAdapter?.contentEventList = prefetchBubbles?.map { ContentEvent(it) }?.toMutableList() ?: ArrayList()
        mAdapter?.notifyDataSetChanged()
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)

        bannerAdsStorage?.isFinishedChapter = currentLastPosition == (chatStateControl?.contentCount?:0);
        mAdapter?.setPositionAds(currentLastPosition)
    }

    /**
     * Appends one bubble: the counter moves first so lastPosition points at the new row, then the
     * bubble at the delegate's index is read and inserted. The read list is saved after every
     * bubble.
     */
    fun displayMessageFromChatState(mBubblePosition: Int) {
        currentLastPosition += 1
        mAdapter?.lastPosition = currentLastPosition
        val currentBubble = chatStateControl?.readBubble(mBubblePosition)

        val contentEvent = ContentEvent(currentBubble)
        mAdapter?.addContentEvent(contentEvent)
        mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)

        saveListReadBook()

        // mTabCount counts every bubble, while tuntapCount on the next line skips preview reads.
        mTabCount++
        if (isPreview != true) tuntapCount++

        fadeTextGuide(mTabCount)

        // Example: the 120th bubble of a 120-bubble chapter marks the chapter finished for the ad
        // storage.
        bannerAdsStorage?.isFinishedChapter = currentLastPosition == (chatStateControl?.contentCount ?: 0);
    }

    /**
     * The chapter number is this page index; a chapter counts as paid only when it costs coins and
     * is marked purchased, which the ready callback sets.
     */
    private fun trackReadEvent() {
        val readEventModel = NovelReaderViewModel.ReadEventModel(
            chapterId = mChapterModel?.id?: "0",
            chapterNumber = mSelectedPosition,
            storyId = mStoryDetailModel?.id?: "0",
            writerUserId = mStoryDetailModel?.writer?.melnevexNumericId?: "0",
            contentType = DisplayContent.ContentType.CHAT.name.lowercase(Locale.getDefault()),
            category = mStoryDetailModel?.groupId?.toInt()?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd?: false,
            isCoinOnly = mChapterModel?.isOnlyCoin?: false,
            isPaidChapter = mChapterModel?.isCoin == true && mChapterModel?.isPurchased == true
        )
        mViewModel.trackReadEvent(readEventModel)
    }

    /**
     * Interstitials only for non-coin chapters, non-VIP users and a resumed page the view model
     * allows. && short-circuits, so the one-shot count flag is consumed only once the first two
     * checks pass.
     */
    private fun checkShowInterstitialAds() {
        if (mChapterModel?.isCoin != true && !isVip && isCountAds()
            && mViewModel.shouldShowInterstitial() && isResumed) {
            mViewModel.showInterstitial()
        }
    }

    // Fades the guide text a little more on each step and hides it from the fifth on
    private fun fadeTextGuide(step: Int) {
        // Acts only while the guide is visible. Starting from alpha 1.0, steps 1 to 4 give about
        // 0.8, 0.6, 0.4 and 0.2, and step 5 hides it.
        if (binding.textViewGuide?.visibility == View.VISIBLE) {
            if (step >= 5) {
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else {
                val alpha = (binding.textViewGuide?.alpha ?: 1.0f) - 0.2f
                binding.textViewGuide?.alpha = alpha
            }
        }
    }

    /**
     * Tells both the shared view model and, when it implements the interface, the activity.
     */
    private fun hideToolbar() {
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.HIDE)
        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
    }

    override fun onStart() {
        super.onStart()
        isLoadHistory = false
    }

    /**
     * Auto-play stops and tap statistics are sent before the superclass stops.
     */
    override fun onStop() {
        stopAutoPlay()
        sendChapterTabCount()
        super.onStop()
    }

    /**
     * Without ad storage the activity is closed, since the adapter takes the storage as non-null.
     * The old adapter is released before a new one is built with the current characters and
     * config, and the listeners below attach to the new one.
     */
    fun initRecyclerView(config: ReaderConfigV2) {
        if (bannerAdsStorage == null) {
            activity?.finish()
            return
        }
        if (!isAdded) return
        activity?.let { activity ->
            mAdapter?.release()
            mAdapter = TunwalaiChatReaderAdapter(
                activity,
                characters,
                bannerAdsStorage!!,
                config
            )
            // Chapter info uses empty or "0" fallbacks for missing names and id.
            val currentChapterInfo = CurrentChapterInfo()
            currentChapterInfo.storyName = mStoryDetailModel?.subject ?: ""
            currentChapterInfo.chapterName = mChapterModel?.name ?: ""
            currentChapterInfo.writerName = mStoryDetailModel?.writer?.displayName ?: ""
            currentChapterInfo.id = mChapterModel?.id ?: "0"
            mAdapter?.setCurrentChapterInfo(currentChapterInfo)
        }

        totalComment = 0
        // -1 means no bubble position; the share view is cleared after the share screen opens.
        mAdapter?.onShareClickListener = OnItemClickListener { chatMessage, position ->
            if (position != -1) {
                openShareActivity(position)
                mAdapter?.clearShareView()
            }
        }
        mAdapter?.onClickListener = OnItemClickListener { _, _ ->
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
            stopAutoPlay()
        }
        // Only story bubbles react; view types at or above the chapter-end type are skipped.
        mAdapter?.onBubbleClickListener = OnItemClickListener { contentEvent, position ->
            if (position != -1 && isContentBubble(position)) {
                doActionClickBubble(contentEvent!!, position)
            }
        }
        // The value is converted to a Long id; any conversion or dialog error is ignored.
        mAdapter?.onCharacterImageClickListener = OnItemClickListener { userWriterId, _ ->
            try {
                showDialogProfile(userWriterId.toLong())
            } catch (ignore: Exception) {
            }
        }
        // Giving stars needs connectivity; otherwise a cannot-connect alert shows.
        mAdapter?.setOnGiveStarClickListener { _ ->
            if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                showDialogGiveStar()
            } else {
                activity?.let {
                    AlertDialogExtension.cannotConnectServer(it)
                }
            }
        }
        mAdapter?.setOnWriterNameClickListener {
            activity?.let { activity ->
                if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    ActivityNavigate.getInstance().onOpenWriterActivity(
                        activity,
                        mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                    )
                } else {
                    AlertDialogExtension.cannotConnectServer(activity)
                }
            }
        }
        mAdapter?.setOnFollowWriterClickListener {
            mViewModel.followWriter(it)
        }
        mAdapter?.setOnClickAdsBanner(object : ReaderViewChatAdapter.OnClickAdsBanner {
            // Banner clicks are tracked only for theme ads.
            fun clickedAdsBanner() {
                if (themeAdsChat != null) {
                    submitClick()
                }
            }
        })

        binding.recyclerViewChat?.adapter = mAdapter
        binding.recyclerViewChat.itemAnimator = object : DefaultItemAnimator() {
            // Reuse the holder on change so updated bubbles don't flash
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
        }
    }

    /**
     * Click tracking is skipped when ads are disabled for this chapter or user.
     */
    private fun submitClick() {
        if (!isEnableAds) return
        themeAdsChat?.trackClickedAds()
    }

    /**
     * Uses the activity's fragment manager, so nothing happens once detached.
     */
    private fun showDialogGiveStar() {
        val fm = activity?.supportFragmentManager ?: return
        val starDialog = StarDialog.newInstance("\u0e15\u0e2d\u0e19\u0e19\u0e35\u0e49")
        starDialog.setListener(object : StarDialog.StarDialogListener {

            override fun onDismiss(dialog: DialogFragment) {
                starDialog.show(fm, StarDialog::class.java.name)
            }

            override fun onConfirmCoin(dialog: DialogFragment, coinCount: Int) {
                giveStar(coinCount)
            }
        })
        starDialog.show(fm, StarDialog::class.java.name)
    }

    /**
     * Success shows a toast and refreshes the balance. Any error is toasted, and code 412 also
     * opens the payment screen first; errors not of the API type are checked against a default
     * ErrorInfo.
     */
    private fun giveStar(count: Int) {
        val userId = AppConfig.getInstance().melnevexId
        val getStarChapter: Single<ApiResult<DefaultTransactionModel>> = UserAPI.getApiService().giveChapterStar(userId, mChapterId, count)
        getStarChapter
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeWithResult { result ->
                result.onSuccess {
                    Toast.makeText(activity, getString(R.string.success_give_star), Toast.LENGTH_SHORT).show()
                    TunwalaiApp.getMainController().refreshBalance()
                }
                // A success has no exception, so it stops here.
                val error = result.exceptionOrNull() ?: return@subscribeWithResult
                val errorInfo = (error as? TunwalaiErrorException)?.errorInfo ?: ErrorInfo.createDefaultError()
                if (errorInfo.code == 412) {
                    val mainController = TunwalaiApp.getMainController()
                    val activity = activity ?: return@subscribeWithResult
                    mainController.showPayment(activity)
                }
                toast(error.localizedMessage ?: "Error")
            }
    }

    /**
     * Records this chapter's bubble count, and 100 percent once ended, in the shared read list,
     * editing the existing entry in place or adding one, then persists the list in the view's
     * lifecycle scope, so a save is cancelled if the view is destroyed first. With no list loaded
     * nothing is recorded.
     */
    private fun saveListReadBook() {
        val activity = activity ?: return
        val listReadInfo = mViewModel.listReadInfo.value
        val storyId = this.mStoryId
        val chapterId = this.mChapterId

        val readedInfo = listReadInfo?.get(storyId, chapterId)
        if (readedInfo != null) {
            readedInfo.bubblePosition = currentLastPosition
            if (isEndedContent) {
                readedInfo.scrollPercent = 100.0
                readedInfo.scrollPercentPlusView = 100.0
                readedInfo.maxHeightScroll = 100
            }
        } else {
            listReadInfo?.put(
                ReadedInfo(storyId, chapterId).apply {
                    bubblePosition = currentLastPosition
                    if (isEndedContent) {
                        scrollPercent = 100.0
                        scrollPercentPlusView = 100.0
                        maxHeightScroll = 100
                    }
                }
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.saveListReadedBook(activity)
        }
    }

    /**
     * Ads run only on FREE chapters for users without ad removal; a null chapter counts as not
     * free. Example: a coin chapter gives false, and a free chapter for a user with isDisableAds
     * true gives false.
     */
    private val isEnableAds: Boolean
        get() = !(mChapterModel?.priceFlag != StoryChapterV2.PriceFlagState.FREE || AppConfig.getInstance().userInfoModel?.isDisableAds == true)

    /**
     * Prefers displayImageUrl, falling back to imageUrl.
     */
    private fun showFullSizeImage(contentEvent: ContentEvent) {
        Utils.showFullSizeImage(activity, if (contentEvent.content.displayImageUrl != null) contentEvent.content.displayImageUrl else contentEvent.content.imageUrl)
    }

    // View types below the chapter-end marker are story bubbles
    private fun isContentBubble(position: Int): Boolean =
        (mAdapter?.getItemViewType(position) ?: 0) < BubbleType.CHAPTER_END.type

    /**
     * Narrative bubbles ignore taps and ad bubbles open the screen from onOpenCloseAdsActivity.
     * Plain text shows the share view; the other handled cases pause auto-play before opening an
     * image or a social preview.
     */
    private fun doActionClickBubble(contentEvent: ContentEvent, position: Int) {
        if (contentEvent.type == "narrative")
            return

        when (contentEvent.content) {
            is ContentAdsInfo -> {
                context?.let {
                    ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
                }
                return
            }
        }

        when (contentEvent.content.type) {
            "text" -> {
                if (contentEvent.content.imageUrl.isNullOrEmpty() && contentEvent.content.localImagePath.isNullOrEmpty()) {
                    mAdapter?.showShareViewAt(position)
                    mAdapter?.notifyItemChanged(position)
                } else {
                    stopAutoPlay()
                    showFullSizeImage(contentEvent)
                }
            }
            "social/youtube" -> {
                // Missing embed data leaves the tap without effect.
                if (contentEvent.content.contentYoutube == null)
                    return
                stopAutoPlay()
                openYoutubeWebView(contentEvent.content.contentYoutube.youtubeId ?: return)
            }
            "social/facebook" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showFacebook(requireContext(), contentEvent.content.contentSocial!!)
            }
            "social/instagram" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showInstagram(requireContext(), contentEvent.content.contentSocial!!)
            }
            "social/twitter" -> {
                if (contentEvent.content.contentSocial == null)
                    return
                stopAutoPlay()
                PreviewContentUtils.showTwitter(requireContext(), contentEvent.content.contentSocial!!)
            }
            else -> {
            }
        }

    }

    /**
     * Opens the in-app web view on a short video link built from the id.
     */
    private fun openYoutubeWebView(videoId: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("LINK_URL_KEY", "http://youtu.be/$videoId")
        startActivity(intent)
    }

    /**
     * Passes story, writer and chapter data as extras, plus the full bubble list and characters
     * through static fields on BaseShareChatActivity. The selected index excludes top ads:
     * position 7 with 2 top ads gives 5.
     */
    private fun openShareActivity(position: Int) {
        val intent = Intent(activity, ShareChatActivity::class.java)
        intent.putExtra("bg_cover", mStoryDetailModel?.imageUrl)
        intent.putExtra("auther", if (mStoryDetailModel != null && mStoryDetailModel!!.writer != null) mStoryDetailModel!!.writer?.displayName else null)
        intent.putExtra("story_name", mStoryDetailModel?.subject)
        intent.putExtra("chapter_id", storyChapterInfo?.id)
        intent.putExtra("story_id", mStoryDetailModel?.id)
        intent.putExtra("writer_id", if (mStoryDetailModel != null && mStoryDetailModel?.writer != null) mStoryDetailModel?.writer?.id else null)
        val profile = mViewModel.writerProfile.value?.let {
            it.profile?.imageUrl
        }
        intent.putExtra("img_writer", profile)
        intent.putExtra("story_info", mStoryInfo)
        intent.putExtra("CHAPTER", storyChapterInfo)
        intent.putExtra("select_index", position - (mAdapter?.bannerAdsStorage?.topAdsCount ?: 0))
        with(BaseShareChatActivity) {
            listCharecters = characters.toMutableList()
            listAllContent = mAdapter?.contentEventList ?: arrayListOf()
            indexSelected = position - (mAdapter?.bannerAdsStorage?.topAdsCount ?: 0)
        }
        startActivity(intent)
    }

    /**
     * Stops the chat control and releases the adapter when the fragment itself is destroyed, not
     * just its view.
     */
    override fun onDestroy() {
        chatStateControl?.terminate()
        mAdapter?.release()
        super.onDestroy()
    }

    /**
     * Clears view-bound state so a recreated view starts fresh; the ad timer is cancelled so its
     * ticks do not reach old views.
     */
    override fun onDestroyView() {
        isEndedContent = false
        timer?.cancel()
        serverErrorView = null
        scheduleChapterDialog = null
        super.onDestroyView()
        currentLastPosition = 0
    }

    /**
     * Preview reads and pages without a chapter id are not reported; the chapter id is sent as an
     * Int.
     */
    @Synchronized
    fun sendChapterTabCount() {
        if (isPreview == true) return
        if (mChapterId == "") return
        TuntapAnalyticController.INSTANCE.sendTapStatisticV2(mStoryId, mChapterId.toInt(), tuntapCount)
    }

    /**
     * The profile is looked up by id among the adapter's characters.
     */
    private fun showDialogProfile(characterID: Long) {
        mChatProfileDialog = ChatProfileDialog()
        mChatProfileDialog?.setInfo(mAdapter?.getCharacter(characterID))
        mChatProfileDialog?.show(childFragmentManager, ChatProfileDialog::class.java.name)
    }

    /**
     * The banner shows only with ads enabled and allowed, no theme image on the right, the chapter
     * not fully complete and no ad countdown footer on screen.
     */
    private fun showAdsBanner() {
        if (isEnableAds
            && isShowAdsBanner == true
            && binding.lYumyumChatImage.imageRight.visibility != View.VISIBLE
            && !isFullComplete
            && binding.footerCloseAds.visibility != View.VISIBLE
        ) {
            binding.layoutAdsBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the latest speed from preferences, hides the ad footer and keeps the screen awake
     * until stopAutoPlay.
     */
    private fun autoIncreaseBubble() {
        val duration = SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration
        updateCurrentAutoPlayDuration(duration)
        binding.footerCloseAds.visibility = View.GONE
        keepScreenOn(true)
    }

    /**
     * The timer is made once with nextBubble as its callback; later calls stop it, change its
     * duration and start it again.
     */
    private fun updateCurrentAutoPlayDuration(duration: Long) {
        if (mCountdown == null) {
            mCountdown = TimerCountdown(duration) { _, _ ->
                nextBubble()
            }
        } else {
            mCountdown?.stopCountDown()
            mCountdown?.updateNewDuration(duration)
        }
        mCountdown?.startCountDown()
    }

    private fun keepScreenOn(on: Boolean) {
        activity?.let {
            if (on) {
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Stops any countdown and sets the controls: during an ad countdown both icons hide; once the
     * chat has started, play shows; after the end or before the chat starts, both hide, tap mode
     * returns and the guide hides. Screen-on is released last.
     */
    private fun stopAutoPlay() {
        mCountdown?.let {
            if (it.isCountDown) {
                it.stopCountDown()
            }
        }

        isAutoplay = false
        if (binding.textViewCountdown.visibility == View.VISIBLE) {
            binding.imageViewPause.visibility = View.GONE
            binding.imageViewPlay.visibility = View.GONE
        }

        if (binding.textViewCountdown.visibility != View.VISIBLE && isStartChat) {
            binding.imageViewPlay.visibility = View.VISIBLE
            binding.imageViewPause.visibility = View.GONE
        }

        if (isEndedContent || !isStartChat) {
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewPause.visibility = View.GONE
            binding.layoutAnimator.displayedChild = 1
            binding.textViewGuide.visibility = View.GONE
        }

        keepScreenOn(false)
    }

    /**
     * Maps the stored reader mode 0 to 4 onto a theme code, leaves the theme as it is for other
     * values, applies the colours and redraws every bubble.
     */
    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    private fun refreshViewTheme(v: ReaderConfigV2) {
        when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            0 -> v.theme = Theme.LIGHT.code
            1 -> v.theme = Theme.DARK.code
            2 -> v.theme = Theme.SEPIA.code
            3 -> v.theme = Theme.GRAY.code
            4 -> v.theme = Theme.DEFAULT.code
        }

        setBackgroundColor(v)

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The background image layer is hidden first and only image mode shows it again; colouring is
     * skipped when the fragment is not added, since it needs a context.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        readerThemeController?.refreshModeController()
        binding.layoutBackground.visibility = View.GONE
        if (!isAdded) return
        when (readerConfig.theme) {
            Theme.DARK.code -> setDarkMode()
            Theme.SEPIA.code -> setSepiaMode()
            Theme.GRAY.code -> setGrayMode()
            Theme.DEFAULT.code -> setImageMode()
            else -> setLightMode()
        }
    }

    private fun setGrayMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatGray))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewGuide.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
    }

    private fun setImageMode() {
        binding.layoutBackground.visibility = View.VISIBLE
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewGuide.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        // Loads the story cover as the background; an empty url is given when the story is
        // missing.
        Glide.with(this)
            .load(mStoryDetailModel?.imageUrl ?: "")
            .into(binding.imageViewBackground)
    }

    private fun setLightMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatLight))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewGuide.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
    }

    private fun setSepiaMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.tunwalai.android.dev.ezy.R.color.colorBgChatSepia))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewGuide.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
    }

    private fun setDarkMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorReaderBackgroundDark))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewGuide.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
    }

    /**
     * With current ad info, the covers are hidden, the ad images shown and filled by asset
     * position, and the line and border take the ad's background colour; the plain banner is
     * hidden. Without info the default look is applied.
     */
    private fun initAdsThemeCentral(theme: ThemeAdsChat?) {
        theme?.currentInfo?.let { info ->
            isShowAdsBanner = false
            binding.coverChatBottomLeft.visibility = View.GONE
            binding.coverChatBottomRight.visibility = View.GONE
            binding.coverChatTopRight.visibility = View.GONE
            binding.coverChatTopLeft.visibility = View.GONE
            binding.lYumYumChat.layoutBottom.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageLeft.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageRight.visibility = View.VISIBLE
            binding.lYumYumChat.imageCenter.visibility = View.VISIBLE
            // Each asset is placed by its position name
            for (asset in info.assets) {
                // Assets with other positions are skipped.
                when (asset.position) {
                    "Left" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumyumChatImage.imageLeft)
                    }
                    "Right" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumyumChatImage.imageRight)
                    }
                    "ActionImage" -> {
                        ImageLoaderExtension.loadWithMetaSize(requireContext(), asset.url, 700).into(binding.lYumYumChat.imageCenter)
                    }
                }
            }
            // A blank colour leaves the existing background; the string must be in a form
            // Color.parseColor accepts.
            info.backgroundColor?.let {
                if (it.isNotBlank()) {
                    binding.lYumYumChat.layoutBackgroundLineBottom.setBackgroundColor(
                        Color.parseColor(
                            it
                        )
                    )
                }
            }
            info.backgroundColor?.let {
                if (it.isNotBlank()) {
                    binding.lYumYumChat.layoutBottom.setBorderColor(it)
                }
            }
            binding.layoutAdsBanner.visibility = View.GONE
        } ?: run {
            initDefaultAdsTheme()
        }
    }

    private fun initDefaultAdsTheme() {
        binding.lYumyumChatImage.imageLeft.visibility = View.GONE
        binding.lYumyumChatImage.imageRight.visibility = View.GONE
        binding.lYumYumChat.imageCenter.visibility = View.GONE
        binding.lYumYumChat.layoutBottom.visibility = View.GONE
    }

    /**
     * Disables layoutAnimator for the length of the ad; onFinish re-enables it, ends the ad phase,
     * shows the end label and stops auto-play, then runs the optional callback.
     */
    private fun setCountDownAds(countdownAds: Int, countdownFinished: (() -> Unit)? = null) {
        binding.layoutAnimator.isClickable = false
        binding.layoutAnimator.isEnabled = false
        // One extra second is added and the timer ticks every second: 5 gives a 6000 ms timer.
        timer = object : CountDownTimer(((countdownAds + 1) * 1000).toLong(), 1000) {
            override fun onFinish() {
                whileDisplayAds = false
                binding.textViewCountdown.visibility = View.INVISIBLE
                binding.layoutAnimator.isClickable = true
                binding.layoutAnimator.isEnabled = true
                binding.textViewEnd.visibility = View.VISIBLE
                stopAutoPlay()
                countdownFinished?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.GONE
                binding.textViewGuide.visibility = View.GONE
                binding.textViewCountdown.visibility = View.VISIBLE
                // Whole seconds left, truncated by integer division.
                binding.textViewCountdown.text = "${millisUntilFinished / 1000}"
            }
        }
        timer?.start()
    }

    private fun setCommentCountAndChapterId(chapter: ChapterModel?) {
        // The comment count is published only when the chapter has statistics.
        chapter?.statistics?.let { mViewModel.commentsCount.value = it.totalComment }
        setCurrentDisplayChapterId(chapter)
    }

    /**
     * Publishes the current chapter id, then, if the last load failed, opens the matching dialog.
     * Not purchased: auto-purchase unset or off shows the unlock dialog, on fetches the price
     * after 300 ms. Scheduled: the dialog is created once with the stored listener and shown.
     */
    private fun setCurrentDisplayChapterId(chapter: ChapterModel?) {
        mViewModel.currentChapterId.value = chapter?.id

        val currentStoryDetail = mViewModel.storyDetailModel.value ?: return
        val storyId = currentStoryDetail.id ?: return
        val chapterId = chapter?.id ?: return

        (mContentState as? State.Error)?.let {
            when (it.exception) {
                is TunwalaiReaderNotPurchaseException -> {
                    val isAutoPurchase = mViewModel._autoPurchase.value
                    // The run block shows the dialog and yields null, so the branch below only
                    // handles a set flag.
                    val has = isAutoPurchase ?: run {
                        showUnlockDialogChapter(storyId, chapterId)
                        null
                    }
                    if (has != null) {
                        if (has) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                getPriceChapter(chapterId, storyId)
                            }, 300)
                        } else {
                            showUnlockDialogChapter(storyId, chapterId)
                        }
                    }
                }
                is TunwalaiReaderSchedulePostException -> {
                    setSampleMessageBlur()
                    if (scheduleChapterDialog == null) {
                        scheduleChapterDialog = ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId)
                        scheduleChapterDialog?.setListener(scheduleListener)
                    }
                    scheduleChapterDialog?.show(childFragmentManager, "ScheduleChapterBottomSheetDialogFragment")
                }
            }
        }
    }

    /**
     * Answers at once when a result is known; otherwise the state observer calls the stored
     * callback on the next result. A second call before then replaces the first callback.
     */
    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        mCallback = callback

        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    /**
     * Dismisses the unlock dialog if still attached, confirms by type (package uses the coin
     * text), refreshes key info and reloads the chapter; key purchases also refresh VIP state and
     * may show an interstitial.
     */
    override fun onPurchaseSuccess(level: Int, type: SupportType) {
        unlockChapterDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        unlockChapterDialog = null

        when (type) {
            SupportType.COIN -> {
                getString(R.string.text_auto_purchase_coin_success, level).run {
                    initSnackBar(this)
                }
            }
            SupportType.KEY -> {
                getString(R.string.text_auto_purchase_key_success, level).run {
                    initSnackBar(this)
                }
            }
            SupportType.PACKAGE -> {
                getString(R.string.text_auto_purchase_coin_success, level).run {
                    initSnackBar(this)
                }
            }
            else -> {}
        }

        KeyUserInfos(context).refreshKeyInfos()
        initService()
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            interstitialCaller.checkShowInterstitial(requireActivity())
        }
    }

    /**
     * Cancelling the unlock flow closes the reader.
     */
    override fun cancel() {
        activity?.finish()
    }

    /**
     * Shows the toolbar and an unlock dialog for the chapter, built with qty -1 and an undefined
     * price type, then closes any schedule dialog.
     */
    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        setSampleMessageBlur()

        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        unlockChapterDialog?.arguments =
            UnlockChapterDialogFragment.getBundle(
                storyId,
                chapterId,
                PurchaseChapterInfo(
                    storyId = mStoryDetailModel?.id,
                    chapterId = mChapterModel?.id,
                    coverUrl = mStoryDetailModel?.imageUrl.orEmpty(),
                    storyName = mStoryDetailModel?.subject.orEmpty(),
                    chapterName = mChapterModel?.name,
                    qty = -1,
                    priceType = SupportType.UNDEFINE,
                    code = null,
                    trackingContentType = AppsflyerTrackingController.ContentType.CHAT,
                    chapterNumber = mSelectedPosition,
                    writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                    category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                    isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                    isCoinOnly = mChapterModel?.isOnlyCoin ?: false,
                    isEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false
                )
            )
        unlockChapterDialog?.show(childFragmentManager)

        scheduleChapterDialog?.dismiss()
    }

    /**
     * Only a successful body counts: it tracks, confirms and reloads in the same way as
     * onPurchaseSuccess.
     */
    private fun onApiSuccess(response: ApiResult<BooleanModel>, isPurchaseKey: Boolean, level: Int) {
        if (response.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(
                if (isPurchaseKey) SupportType.KEY else SupportType.COIN,
                level
            )
            getString(
                if (isPurchaseKey) R.string.text_auto_purchase_key_success
                else R.string.text_auto_purchase_coin_success,
                level
            ).run {
                initSnackBar(this)
            }

            KeyUserInfos(context).refreshKeyInfos()
            initService()
            if (isPurchaseKey) {
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(requireActivity())
            }
        }
    }

    private fun purchaseAutoChapter(level: Int, chapterId: String, storyId: String, isPurchaseKey: Boolean) {
        // Without a stored melnevex id, no purchase request is sent.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        // The body carries the chapter id and the auto-purchase flag, false when unset.
        val requestBody = ReqPurchaseChapter(chapterId, mViewModel._autoPurchase.value ?: false)
        // The call returns no body, so a successful result is supplied on completion
        MemberAPI.apiService
            .purchaseChapter(requestBody, "TUNWALAI_222", melnevexId, storyId)
            .toSingleDefault(ApiResult(data = BooleanModel(true)))
            .run { performPurchase(this, isPurchaseKey, level) }
    }

    /**
     * Subscriptions join compositeDisposable so they end with it.
     */
    private fun performPurchase(
        single: Single<ApiResult<BooleanModel>>,
        isKeyType: Boolean,
        price: Int
    ) {

        single
            .doOnSubscribe {

                compositeDisposable.add(it)
            }
            .subscribeWithResult {

                // A success reports the purchase. A failure opens the unlock dialog for the
                // current chapter.
                when {

                    it.isSuccess -> onApiSuccess(it.getOrThrow(), isKeyType, price)

                    else -> {

                        val storyId = mStoryDetailModel?.id
                        val chapterId = mChapterModel?.id
                        if (storyId != null && chapterId != null) showUnlockDialogChapter(storyId, chapterId)
                    }
                }
            }
    }

    /**
     * Keys come first: with key mode on, a key price and no early-access end date, enough keys buy
     * with keys and too few fall back to coins; any other case goes to coins. Example: 3 keys for
     * a 2-key price buys with keys, 1 key falls back. With 0 keys and a 0 price neither branch
     * runs.
     */
    private fun checkInSufficient(
        key: PurchasePriceInfo?,
        coin: PurchasePriceInfo?,
        chapterId: String,
        chapterNo: String,
        purchaseOptions: PurchaseOptionsInfo?
    ) {

        val userInfo = AppConfig.getInstance().userInfoModel ?: return

        val keyAmount = userInfo.balanceModel.keyInfo.keyRemain
        val priceKey = key?.price ?: 0

        if (mViewModel.isKey.value == true) {

            if (key != null && purchaseOptions?.earlyAccessEndDateUtc.isNullOrEmpty()) {

                if (keyAmount > 0 && keyAmount >= priceKey) {

                    key.code?.let { code ->

                        purchaseAutoChapter(
                            level = priceKey,
                            storyId = code,
                            chapterId = chapterId,
                            isPurchaseKey = true
                        )
                    }
                } else if (keyAmount < priceKey) {

                    checkCoinInSufficient(
                        coin,
                        chapterId,
                        chapterNo
                    )
                }
            } else {

                checkCoinInSufficient(
                    coin,
                    chapterId,
                    chapterNo
                )
            }
        } else {

            checkCoinInSufficient(
                coin,
                chapterId,
                chapterNo
            )
        }
    }

    /**
     * Enough coins buys with coins after dismissing the unlock dialog; otherwise it shows the
     * unlock dialog and, 500 ms later, an insufficient-coins sheet. Example: 10 coins for 15 shows
     * both. A missing coin price counts as 0, so that branch runs and only dismisses the dialog
     * unless a code exists.
     */
    private fun checkCoinInSufficient(
        coin: PurchasePriceInfo?,
        chapterId: String,
        chapterNo: String
    ) {

        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val coinAmount = userInfo.balanceModel.totalCoin
        val amount = coin?.price ?: 0

        if (coinAmount >= amount) {

            unlockChapterDialog?.dismiss()
            coin?.code?.let {

                purchaseAutoChapter(
                    level = amount,
                    storyId = it,
                    chapterId = chapterId,
                    isPurchaseKey = false
                )
            }
        } else {

            showUnlockDialogChapter(chapterNo, chapterId)
            Handler(Looper.getMainLooper()).postDelayed({
                val dialog = AlertCoinInsufficientBottomSheet()
                dialog.setListener(object : AlertCoinInsufficientBottomSheet.Listener {
                    override fun onCoinInsufficient() {
                    }
                })

                dialog.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        }
    }

    /**
     * Fetches the chapter price and checks the balances against its key and coin prices; a request
     * failure shows the unlock dialog.
     */
    private fun getPriceChapter(
        chapterId: String,
        chapterNo: String
    ) {

        MemberAPI.apiService.getChapterPrice(
            "TUNWALAI_222",
            AppConfig.getInstance().getMelnevexId(),
            chapterId
        )
            .map { it.data }
            .doOnSubscribe {

                compositeDisposable.add(it)
            }
            .subscribeWithResult {

                when {

                    it.isSuccess -> {

                        it.getOrThrow().run {

                            // The whole options object goes along for its early-access end date.
                            checkInSufficient(
                                key,
                                coin,
                                chapterId,
                                chapterNo,
                                this
                            )
                        }
                    }
                }

                when {

                    // Checked independently of the success branch, so a failure always ends here.
                    it.exceptionOrNull() != null -> {

                        showUnlockDialogChapter(chapterNo, chapterId)
                    }
                }
            }
    }

    /**
     * Shows a 2000 ms snackbar whose content is a custom layout added at index 0, with the close
     * icon hidden.
     */
    fun initSnackBar(
        message: String = getString(
            R.string.text_auto_purchase_key_success,
            0
        )
    ) {

        val snackbar = Snackbar.make(
            binding.rootView,
            "",
            2000
        ).apply {

            this.view.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.container_snackbar
                )
        }

        val customView = layoutInflater.inflate(
            R.layout.layout_snackbar_complete_thread,
            null
        )
        customView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message

        customView.findViewById<ImageView>(R.id.imv_close_snack).run {

            this!!.visibility = View.GONE
            this!!.setOnClickListener {

                snackbar.dismiss()
            }
        }

        with(snackbar.view as Snackbar.SnackbarLayout) {

            addView(
                customView,
                0
            )
        }

        snackbar.show()
    }

    /**
     * Sends the purchase_chapter event with the chapter and story context and whether
     * auto-purchase was on; only coin purchases also log revenue.
     */
    fun trackPurchaseSucceededAutoPurchased(
        priceType: SupportType,
        price: Int
    ) {

        AmplitudeTrackingController
            .trackEvent(
                "purchase_chapter",
                AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                    purchaseType = priceType.type,
                    chapterId = mChapterModel?.id.orEmpty(),
                    chapterNumber = mSelectedPosition,
                    price = price,
                    storyId = mStoryDetailModel?.id.orEmpty(),
                    writerUserId = mStoryDetailModel?.writer?.melnevexNumericId.orEmpty(),
                    contentType = AppsflyerTrackingController.ContentType.CHAT.type,
                    category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                    isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                    isCoinOnly = mChapterModel?.isOnlyCoin ?: false,
                    isEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false,
                    isAutoPurchased = mViewModel._autoPurchase.value ?: false
                ).toJSONObject()
            )

        if (priceType == SupportType.COIN) {

            val revenue = JSONObject()
            revenue.put(
                "content_type",
                "chapter"
            )

            // Example: price 50 gives 50 / 100 * 0.96 = 0.48, logged with quantity 1.
            val revenueEvent = Revenue()
                .setProductId("chapter_" + mChapterModel?.id)
                .setPrice((price / 100.00) * 0.96)
                .setEventProperties(revenue)
                .setQuantity(1)
            Amplitude.getInstance().logRevenueV2(revenueEvent)
        }
    }

    /**
     * Hook run from onCurrentPage; it does nothing here so subclasses can override it.
     */
    open fun saveThisChapterToHistory() {
    }

    /**
     * Stored so a schedule dialog created later gets it, and applied to one already created.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        this.scheduleListener = event
        scheduleChapterDialog?.setListener(event)
    }

    private fun trackBannerAdToFirebase(info: ContentAdsInfo) {
    }

    private fun setSampleMessageBlur() {

    }

    private fun showToolbar() {

    }
}
