/*
 * Shows one chapter of the tap-style novel reader, chosen by the position argument from the
 * chapter list in the activity-scoped NovelReaderViewModel. The chapter detail is loaded through
 * NovelViewModel and observed as a State. Ready-made segments, or segments built by parsing the
 * chapter HTML with jsoup, go to the base class through setData. When the content is ready, the
 * page runs analytics, progress restore, scroll-lock, ad and reading-access steps, but only while
 * the fragment is resumed; Rx subjects that combine the content and resume signals enforce this. A
 * failed load shows the server error view, the unlock dialog (which may auto-purchase with keys or
 * coins after a price check) or the schedule dialog, depending on the exception type. The fragment
 * also runs the long-press share-quote selection mode and builds the end-chapter, writer-note, ad
 * and tooltip views that the base reader asks for.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteActivity
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.noveltap.adapter.TapAdsViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.model.NodeInfo
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.utils.NonNullObserver
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.createVibratorOneShot
import com.melnevex.tunwalai.android.utils.getDimension
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.widget.FixedFontTextView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

open class NovelTapReaderFragment : BaseNovelTapReaderFragment(), NovelReaderInterface,
    View.OnClickListener, UnlockChapterDialogFragment.OnPurchaseListener {
    /**
     * Holds the one pending receiver registered by getContentState. Both the Success and Error
     * paths invoke it and then set it to null, so each registered callback fires at most once.
     */
    private var mCallback:((State<Boolean>) -> Unit)? = null

    internal var isPurchased = false
    /**
     * Scoped to the activity, so every reader page uses the same chapter list, story detail,
     * read-progress map and scroll-lock values. Scroll-lock values are pairs of page position and
     * flag, so each page writes only its own position.
     */
    internal val mViewModel: NovelReaderViewModel by activityViewModels()
    /**
     * Scoped to this fragment. The Koin parameters are the story id and chapter id at first
     * access, which reads mCurrentChapter, so the arguments and the shared chapter list must
     * already be in place.
     */
    protected val mNovelViewModel by viewModel<NovelViewModel<ChapterDetailModel>>() { parametersOf(mStoryDetailModel?.id, mCurrentChapter.id) }
    /**
     * Starts as Default and becomes Success or Error once the chapter detail resolves.
     * getContentState answers at once only after that change, and setCurrentDisplayChapterId
     * chooses the unlock or schedule dialog from the Error value.
     */
    private var mContentState: State<Boolean> = State.Default()
    /**
     * Lazy because requireContext only works once the fragment is attached. The id is used for the
     * interstitial preload in onViewCreated.
     */
    private val adsGroupId: Int by lazy {
        PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext())
    }
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null
    private val interstitialCaller: TunwalaiInterstitialCaller by lazy {
        TunwalaiInterstitialCaller(requireContext())
    }
    protected val vipViewModel: VIPViewModel by viewModel<VIPViewModel>()

    private val mTextNodeList = arrayListOf<TextNodeInfo>()
    private val mNodeList = arrayListOf<NodeInfo>()

    private var mImageUrl: String = ""

    private val isDisableAds get() = AppConfig.getInstance().userInfoModel?.isDisableAds == true

    /**
     * Reading this consumes the flag. It returns the stored value, or true when it is absent, and
     * then removes it from the arguments. Example: after newInstance(3, false), the first read
     * gives false and every later read gives true.
     */
    protected val isCountAds: Boolean
        get() {
            val count = arguments?.getBoolean("count_ads", true) ?: true
            arguments?.remove("count_ads")
            return count
        }

    /**
     * Interstitials are skipped for coin chapters, ad-free users, pages not counted, pages not
     * resumed, or when the view model declines. isCountAds is read only after the coin and ad-free
     * checks, so for those chapters the count flag stays in place.
     */
    private fun checkShowAds() {
        if (mCurrentChapter.isCoin || isDisableAds || !isCountAds || !mViewModel.shouldShowInterstitial() || !isResumed)
            return
        mViewModel.showInterstitial()
    }

    /**
     * Null until the shared view model holds a story, so callers fall back to an empty string, "0"
     * or "-".
     */
    protected val mStoryDetailModel get() = mViewModel.storyDetailModel.value

    /**
     * Falls back to 0 when there are no arguments or no stored position.
     */
    private val mSelectedPosition: Int get() = arguments?.getInt("key_position", 0) ?: 0

    /**
     * Indexes the shared chapter list directly, so the position must be within its size. Every
     * read fetches the model again from the list, so changes made through either reference affect
     * the same object.
     */
    protected open val mCurrentChapter: ChapterModel
        get() = mViewModel.getChapterModelList()[mSelectedPosition]

    internal var mChapterDetail: ChapterDetailModel? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null

    private var serverErrorView: View? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    private var endChapterViewHolder: TapEndChapterViewHolder? = null

    private var imgAdsPreview: AppCompatImageView? = null

    private var obMrecView: ObMRECView? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null

    /**
     * A BehaviorSubject replays its latest value, so once content is ready every later resume
     * still combines with true.
     */
    protected val contentReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * A PublishSubject without replay: combineLatest below emits nothing until this has emitted at
     * least once after subscription.
     */
    protected val resumeSubject = PublishSubject.create<Boolean>()
    /**
     * Emits true when the converted content is ready and false when loading fails. Values
     * published before the subscription is made are lost.
     */
    private val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    // Selects the tapped bubble as the quote while quote selection is enabled
    private val onClickNovelListener = View.OnClickListener { view ->
        if (view is ChatView) {
            // Keeps the tapped bubble so the bubbleNarrativeAlpha animation in setupSelectQuote
            // targets it.
            chatView = view
            mNovelViewModel.setSelectQuote(view.contentEvent)
        }
    }

    /**
     * A getter that builds a new controller on every access, so no controller instance is kept
     * between calls.
     */
    private val readerThemeController: ReaderThemeUIThemeController
        get() = ReaderThemeUIThemeController(
            requireActivity()
        )

    companion object {
        // The position indexes the shared chapter list. countAds is read once through isCountAds
        // and removed afterwards.
        fun newInstance(position: Int, countAds: Boolean): Fragment {
            return NovelTapReaderFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_position", position)
                    putBoolean("count_ads", countAds)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom-novel ad is turned off for coin chapters, for ad-free users, and when the ad
        // position is disabled for this context.
        novelTapControl.isDisableAds = mCurrentChapter.isCoin ||
                    isDisableAds ||
                    !PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(requireContext())
        bindListener()
        // Starts the load; the result comes back through mNovelViewModel.state, which initValue
        // observes.
        fetchChapterDetail()
        // Preloads an interstitial for the unlock ad group, passing an empty id when no user id is
        // stored.
        interstitialCaller.preload(requireActivity(), UserStorage.getMelnevexIdOrNull() ?: "", adsGroupId)
    }

    override fun onResume() {
        super.onResume()
        // Together with onPause, this feeds resumeSubject so the combined streams act only while
        // this page is the resumed one.
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        resumeSubject.onNext(false)
    }

    override fun initView() {
        super.initView()
        setupShareQuoteTopBar()
        setupShareQuote()
        setupSelectQuote()
        setupNavigateToShareQuote()
    }

    protected fun bindListener() {
        binding.tvShare.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initValue() {
        super.initValue()
        // Both subscriptions are registered before the state observer. Because setContentSubject
        // is a PublishSubject, an emission made before subscription would be missed.
        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()
        mNovelViewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Loading -> {
                    binding.layoutLoading.root.visibility = View.VISIBLE
                    serverErrorView?.visibility = View.GONE
                    // While loading, this page locks scrolling in both directions until content or
                    // an error arrives.
                    mViewModel.shouldLockScrollUp.value = mSelectedPosition to true
                    mViewModel.shouldLockScrollDown.value = mSelectedPosition to true
                }

                is State.Success -> {
                    setChapterDetailModel(it.data)
                }

                is State.Error -> {
                    val throwable = it.exception
                    // Saved so that a late getContentState caller receives the error, and so that
                    // setCurrentDisplayChapterId can choose the purchase or schedule dialog.
                    mContentState =  State.Error(throwable)

                    mCallback?.invoke(mContentState)
                    mCallback = null
                    binding.layoutLoading.root.visibility = View.GONE
                    binding.imageViewBackground?.visibility = View.GONE
                    binding.rootView?.setBackgroundColor(Color.TRANSPARENT)
                    handleContentThrowable(throwable)
                    // The schedule dialog stays open only when the error is the schedule-post
                    // exception itself.
                    if (throwable !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }
                    // Publishing false lets the toolbar stream unlock scrolling and clear progress
                    // once the page is resumed.
                    setContentSubject.onNext(false)
                }
                else -> {}
            }
        })
    }

    protected open fun handleContentThrowable(throwable: Throwable){
        // Purchase and schedule-post errors are handled through dialogs by
        // setCurrentDisplayChapterId, so only other errors show the server error view.
        if (throwable !is TunwalaiReaderNotPurchaseException && throwable !is TunwalaiReaderSchedulePostException) {
            showServerErrorView()
        }
    }

    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        // Pairs the latest content flag with the latest resume flag and passes on only pairs taken
        // while resumed. Example: content false and resume true emit false, which hides settings,
        // unlocks both scroll directions after 200 ms, clears read progress and forces a theme
        // refresh. Content true and resume true emit true and only refresh the mode controller.
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject,
                resumeSubject, { contentAvailable, resume -> contentAvailable to resume })
                .filter { it.second }
                .map { it.first }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.shouldShowSettingSubject.onNext(it)
                    if (!it) {
                        // The delayed unlock runs after the loading lock set in the Loading
                        // branch, so the error page becomes scrollable again.
                        val handler = Handler()
                        handler.postDelayed({
                            mViewModel.shouldLockScrollUp.value = mSelectedPosition to false
                            mViewModel.shouldLockScrollDown.value = mSelectedPosition to false
                        }, 200)

                        mViewModel.clearReadProgress()
                        readerThemeController.forceRefresh()
                    } else {
                        readerThemeController.refreshModeController()
                    }

                    // Runs on both branches. For an error state, this call is what opens the
                    // unlock or schedule dialog once the page is resumed.
                    setCommentCountAndChapterId(mCurrentChapter)

                }, { })
        )
    }

    private fun checkCurrentPageDisposable() {
        // Emits only when content is ready and the page is resumed. Because the ready flag is
        // replayed, each later onResume runs onCurrentPage again: ready true plus a pause gives
        // false and is filtered out, then a resume gives true and runs it.
        compositeDisposable.add(
            Observable.combineLatest(
                contentReadySubject,
                resumeSubject, { data, resume -> data && resume }
            )
                .filter { it }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
                    onCurrentPage()
                }, { })
        )
    }

    /**
     * Runs each time the ready page becomes current. It logs analytics, restores the saved scroll
     * percent (0.0 when none is saved), sets the scroll locks, saves the last-read pointer, may
     * show an interstitial, rechecks reading access and tracks the read event.
     */
    private fun onCurrentPage() {
        GATrackingController().tagEventAnalytics(
            requireContext(),
            GATrackingController.EVENT_NAME.READ_NOVEL_TAP.categoryName,
            GATrackingController.EVENT_NAME.READ_NOVEL_TAP.eventName
        )
        refreshViewTheme()
        // Check scroll progress
        val readedInfo = mViewModel.listReadInfo.value?.get(
            mStoryDetailModel?.id ?: "",
            chapterId = mCurrentChapter?.id ?: ""
        )
        novelTapControl.onStartContent(
            percentage = readedInfo?.scrollPercent ?: 0.0
        )

        // Scrolling up stays locked until the content has ended. Scrolling down is locked whenever
        // the tap index is past the first item.
        mViewModel.shouldLockScrollUp.value = mSelectedPosition to !isEndedContent
        mViewModel.shouldLockScrollDown.value = mSelectedPosition to (novelTapControl.getCurrentIndex()!=0)
        UserPref.saveLastRead(
            context = activity,
            userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: "",
            storyId = mStoryDetailModel?.id ?: "",
            chapterId = mCurrentChapter.id ?: ""
        )
        checkShowAds()
        // The callback is empty; the useful effect is the purchased and coin flag update made on
        // success.
        fetchChapterPurchaseAPI { }

        trackReadEvent()
    }

    /**
     * Vibrates for 40 ms, resets any previous quote and enters select mode. The toolbar state is
     * remembered first so that cancelling can restore it.
     */
    override fun onLongPressed() {
        requireContext().createVibratorOneShot(40)
        mNovelViewModel.clearShareQuote()
        mNovelViewModel.setEnableSelectQuote(true)
        mViewModel.rememberToolbarStatusBeforeEnabledShareQuote()
        mViewModel.setToolbarStatus(false)
    }

    /**
     * Precedence is class names (text-center, then text-right, then text-left), then the align
     * attribute, then an inline text-align style. An unknown value, or none at all, gives Indent.
     * Example: style "text-align: right" gives Right; align="justify" gives Indent.
     */
    private fun getAlignmentFromHtmlNode(node: Element): String {
        val type: ParagraphAlignment = when {
            node.classNames().contains("text-center") -> ParagraphAlignment.Center
            node.classNames().contains("text-right") -> ParagraphAlignment.Right
            node.classNames().contains("text-left") -> ParagraphAlignment.Left
            node.hasAttr("align") -> {
                when (node.attr("align")) {
                    "center" -> ParagraphAlignment.Center
                    "right" -> ParagraphAlignment.Right
                    "left" -> ParagraphAlignment.Left
                    else -> ParagraphAlignment.Indent
                }
            }
            else -> {
                getStyleMap(node).let {
                    if (it.contains("text-align")) {
                        when (it["text-align"]) {
                            "center" -> ParagraphAlignment.Center
                            "right" -> ParagraphAlignment.Right
                            "left" -> ParagraphAlignment.Left
                            else -> ParagraphAlignment.Indent
                        }
                    } else {
                        ParagraphAlignment.Indent
                    }
                }
            }
        }
        return type.value
    }

    override fun restoreReadingHistory(list: List<NovelTapContentEvent>?) {
        super.restoreReadingHistory(list)
        // Restoring saved history also marks the current chapter as purchased in the shared list.
        mCurrentChapter.isPurchased = true
    }

    private fun trackReadEvent() {
        // chapterNumber is this page's list position. isPaidChapter needs the chapter to be both a
        // coin chapter and purchased.
        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                chapterId = mCurrentChapter.id ?: "0",
                chapterNumber = mSelectedPosition,
                storyId = mStoryDetailModel?.id ?: "0",
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                contentType = DisplayContent.ContentType.NOVEL.name.lowercase(Locale.getDefault()),
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd == true,
                isCoinOnly = mCurrentChapter.isOnlyCoin,
                isPaidChapter = mCurrentChapter.isCoin && mCurrentChapter.isPurchased
            )
        )
    }

    private fun getTextStyleFlagFromHtmlNode(node: Element): List<SegmentStyleFlag> {
        // Only h1 and h2 map to a flag; any other tag gives an empty list.
        val type = when (node.tagName()) {
            "h1" -> SegmentStyleFlag.Header
            "h2" -> SegmentStyleFlag.SubHeader
            else -> null
        }
        return listOfNotNull(type)
    }

    /**
     * Walks the child nodes depth first. Text nodes go into the caller's list and into
     * mTextNodeList, img elements become IMAGE entries in blockNode, and any other element is
     * descended into, so inline markup is flattened. Example: <p>Hi<b>you</b><img src="a"></p>
     * gives text [Hi, you] and blockNode [IMAGE a].
     */
    private fun getNodeFromNodeList(
        nodeList: List<Node>, list: MutableList<TextNodeInfo>,
        blockNode: MutableList<NodeInfo>
    ) {
        nodeList.forEach { node ->
            if (node is TextNode) {
                mTextNodeList.add(addTextSegment(node))
                list.add(addTextSegment(node))

            } else if (node is Element) {
                if (node.tagName() == "img") {
                    blockNode.add(NodeInfo().apply {
                        type = NodeInfo.NodeType.IMAGE
                        imageUrl = addImageSegment(node)
                    })
                    mImageUrl = addImageSegment(node)
                } else {
                    getNodeFromNodeList(node.childNodes(), list, blockNode)
                }
            }
        }
    }

    private fun getStyleMap(node: Element): MutableMap<String, String> {
        // Splits the style attribute on ";" and then on ":", using the first piece as the key and
        // the last as the value, both trimmed. Example: "text-align: center; color:red;" gives
        // {text-align=center, color=red}. Blank entries are skipped, and a repeated key keeps its
        // last value.
        val styleMap = mutableMapOf<String, String>()
        if (node.hasAttr("style")) {
            node.attr("style").split(";").forEach {
                if (it.isNotBlank()) {
                    val parts = it.split(":")
                    styleMap[parts.first().trim()] = parts.last().trim()
                }
            }
        }
        return styleMap
    }

    private fun addImageSegment(node: Element): String {
        return node.attr("src")
    }

    private fun addTextSegment(node: TextNode): TextNodeInfo {
        // Style flags come from the node's ancestors, and the text is the jsoup text of the node.
        val textInfo = TextNodeInfo()
        val textStyle = mutableSetOf<TextNodeStyleFlag>()
        getTextStyle(node, textStyle)
        textInfo.styleFlags = textStyle
        textInfo.text = node.text()

        return textInfo
    }

    /**
     * Climbs through every Element ancestor up to the root, adding Bold for strong or b and Italic
     * for em or i. The set removes duplicates: text inside <b><i><b> gives {Italic, Bold}.
     */
    private fun getTextStyle(node: Node, styleFlag: MutableSet<TextNodeStyleFlag>) {
        if (node.hasParent()) {
            node.parentNode()?.let {
                if (it is Element) {
                    when (it.tagName()) {
                        "strong",
                        "b" -> styleFlag.add(TextNodeStyleFlag.Bold)
                        "em",
                        "i" -> styleFlag.add(TextNodeStyleFlag.Italic)
                        else -> {
                            // Do nothing
                        }
                    }
                    getTextStyle(it, styleFlag)
                }
            }
        }
    }

    override fun getChapterName(): String {
        return mChapterDetail?.name ?: "-"
    }

    override fun getWriterName(): String {
        return mStoryDetailModel?.writer?.displayName ?: "-"
    }

    /**
     * Open so subclasses can load differently. It is also called by the retry button and after
     * each successful purchase, and each call feeds the same state observer.
     */
    open fun fetchChapterDetail() {
        mNovelViewModel.callServiceGetChapterDetail(mCurrentChapter.id)
    }

    /**
     * On success, this resolves the pending callback, hides the error view and schedule dialog,
     * marks the chapter purchased, and then builds the display content.
     */
    private fun setChapterDetailModel(response: ChapterDetailModel?) {
        mContentState = State.Success(true)
        mCallback?.invoke(mContentState)
        mCallback = null
        refreshViewTheme()
        serverErrorView?.visibility = View.GONE
        scheduleChapterDialog?.dismiss()
        mCurrentChapter.isPurchased = true
        mChapterDetail = response

        // Server-provided segments are used when present. Only when they are null is the HTML
        // parsed, and every div is first unwrapped so that its children become direct children of
        // body.
        listAllContent = mChapterDetail?.segments
                ?: Jsoup.parse(mChapterDetail?.htmlContent).let { document ->
                    document.body().getElementsByTag("div").unwrap()
                    // Each top-level node becomes segments: a block element becomes its images and
                    // a paragraph, a top-level img becomes an image segment, and bare text becomes
                    // a left-aligned paragraph. New segments are appended to the base class
                    // segmentList, which becomes the result.
                    document.body().childNodes().forEach { node ->
                        val textList = arrayListOf<TextNodeInfo>()
                        val blockNode = arrayListOf<NodeInfo>()
                        if (node is Element) {
                            if (node.isBlock) {
                                val blockType = SegmentType.Paragraph
                                // The shared scratch fields are reset for each block so that one
                                // block's text or image does not carry into the next.
                                mNodeList.clear()
                                mTextNodeList.clear()
                                mImageUrl = ""
                                getNodeFromNodeList(node.childNodes(), textList, blockNode)
                                // A TEXT entry is always appended after the block's images, even
                                // when the block has no text. Example: <p><img src="a"></p> yields
                                // an Image segment followed by a paragraph segment with an empty
                                // node list.
                                blockNode.add(NodeInfo().apply {
                                    type = NodeInfo.NodeType.TEXT
                                    text = textList
                                })
                                blockNode.forEach {
                                    if (it.type == NodeInfo.NodeType.IMAGE) {
                                        segmentList.add(
                                            GodSegmentInfo().apply {
                                                // Image segments take the enclosing block's heading
                                                // flags and alignment.
                                                generateSegment(
                                                    type = SegmentType.Image,
                                                    imageUrl = it.imageUrl,
                                                    styles = getTextStyleFlagFromHtmlNode(node),
                                                    align = getAlignmentFromHtmlNode(node)
                                                )
                                            })
                                    } else {
                                        segmentList.add(
                                            GodSegmentInfo().apply {
                                                generateSegment(
                                                    type = blockType,
                                                    nodes = it.text,
                                                    styles = getTextStyleFlagFromHtmlNode(node),
                                                    align = getAlignmentFromHtmlNode(node)
                                                )
                                            })
                                    }
                                }
                            } else if (node.tagName() == "img") {
                                mImageUrl = addImageSegment(node)
                                // A top-level image sets only its type and URL, so its style flags
                                // and alignment keep the GodSegmentInfo defaults.
                                segmentList.add(GodSegmentInfo().apply {
                                    type = SegmentType.Image
                                    imageUrl = mImageUrl
                                })
                            } else if (node is TextNode) {
                                segmentList.add(GodSegmentInfo().apply {
                                    generateSegment(
                                        type = SegmentType.Paragraph,
                                        nodes = mutableListOf(addTextSegment(node)),
                                        styles = emptyList(),
                                        align = ParagraphAlignment.Left.value
                                    )
                                })
                            }
                        } else if (node is TextNode) {
                            segmentList.add(GodSegmentInfo().apply {
                                generateSegment(
                                    type = SegmentType.Paragraph,
                                    nodes = mutableListOf(addTextSegment(node)),
                                    styles = emptyList(),
                                    align = ParagraphAlignment.Left.value
                                )
                            })
                        }
                    }
                    segmentList
                }

        // Hands the segments to the base class, which leads to convertDataToNovelFormat and
        // onContentReady.
        setData(listAllContent)
    }

    /**
     * Null nodes or a null imageUrl leave those fields unchanged, while styles and alignment are
     * always overwritten. Alignment defaults to "left".
     */
    private fun GodSegmentInfo.generateSegment(
        type: SegmentType = SegmentType.Paragraph,
        nodes: List<TextNodeInfo>? = null,
        imageUrl: String? = null,
        styles: List<SegmentStyleFlag> = emptyList(),
        align: String = "left"
    ) {
        this.type = type
        nodes?.let { textNodes = it }
        imageUrl?.let { this.imageUrl = it }
        styleFlags = styles
        alignment = align
    }

    /**
     * Does nothing when listAllContent is null. The conversion runs on the IO dispatcher and
     * onContentReady runs back in lifecycleScope. An exception in the conversion goes to
     * coroutineExceptionHandler, and onContentReady is then not reached.
     */
    override fun convertDataToNovelFormat() {
        listAllContent?.let { data ->
            lifecycleScope.launch(coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    convertDataToNovelFormatWork(data, this@NovelTapReaderFragment)
                }
                onContentReady()
            }
        }
    }

    protected fun showServerErrorView() {
        // The inflate listener must be set before inflate() so that serverErrorBinding exists when
        // the retry click is wired just below.
        binding.layoutServerError.setOnInflateListener { _, inflated ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }
        // A ViewStub can be inflated only once, so later calls only make the kept view visible
        // again.
        if (serverErrorView == null) {
            serverErrorView = binding.layoutServerError.inflate()
            serverErrorBinding?.buttonRetry?.setOnClickListener {
                fetchChapterDetail()
            }
        } else {
            serverErrorView?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("InflateParams")
    override fun setUpEndChapterView(): TapEndChapterViewHolder? {
        // Inflated without a parent, so layout params are set by hand for the LinearLayout the
        // reader adds it to.
        val binding =
            ChatViewGiveStarBinding.bind(
                LayoutInflater.from(activity)
                    .inflate(com.melnevex.lib.chatnovel.R.layout.chat_view_give_star, null, false)
            )
        binding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val chatView =
            ChatViewHolder(
                TapEndChapterViewHolder(
                    requireContext(),
                    binding,
                    mConfig
                ), mConfig
            ).chatView
        // If the wrapped chatView is not a TapEndChapterViewHolder, the field keeps its previous
        // value, and that value is returned.
        if (chatView is TapEndChapterViewHolder) {
            endChapterViewHolder = chatView
            endChapterViewHolder?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            endChapterViewHolder?.setInfo(CurrentChapterInfo().also {
                it.storyName = mStoryDetailModel?.subject ?: "-"
                // Read from the loaded detail, so it shows "-" if this view is built before the
                // detail arrives.
                it.chapterName = mChapterDetail?.name ?: "-"
                it.writerName = mStoryDetailModel?.writer?.displayName ?: "-"
            }) { showDialogGiveStar() }
        }
        return endChapterViewHolder
    }

    private fun showDialogGiveStar() {
        // Without a connection, it shows the cannot-connect alert and opens no dialog.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
            activity?.let { AlertDialogExtension.cannotConnectServer(it) }
            return
        }
        activity?.supportFragmentManager?.let { fm ->
            StarDialog.newInstance("ตอนนี้").also {
                it.setListener(object : StarDialog.StarDialogListener {
                    override fun onConfirmCoin(dialogFragment: DialogFragment, coin: Int) {
                        giveStar(coin)
                    }

                    override fun onDismiss(dialogFragment: DialogFragment) {
                        it.show(fm, StarDialog::class.java.name)
                    }
                })
                it.show(fm, StarDialog::class.java.name)
            }
        }
    }

    /**
     * The subscription joins compositeDisposable. A success while the activity is finishing or the
     * fragment is detached is ignored; otherwise it toasts and refreshes the balance.
     */
    private fun giveStar(star: Int) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        UserAPI.apiService.giveChapterStar(melnevexId, mCurrentChapter.id ?: "", star)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {
                override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                    if (activity?.isFinishing == true || !isAdded) {
                        return
                    }
                    Toast.makeText(
                        activity,
                        getString(R.string.success_give_star),
                        Toast.LENGTH_SHORT
                    ).show()
                    TunwalaiApp.getMainController().refreshBalance()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Error code 412 also opens the payment screen; the error message is toasted
                    // in every error case.
                    if (errorInfo.code == 412) {
                        TunwalaiApp.getMainController().showPayment(activity)
                    }
                    Toast.makeText(
                        activity,
                        errorInfo.errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Sets both streams: setContentSubject drives the toolbar and settings path, and
     * contentReadySubject drives the current-page path.
     */
    override fun onContentReady() {
        setContentSubject.onNext(true)
        contentReadySubject.onNext(true)
    }

    /**
     * Events of type writer_note get a writer-note bubble; all other types use the base view.
     */
    override fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        return if (contentEvent.type == "writer_note") {
            setupWriterNoteView(contentEvent)
        } else super.generateChatView(contentEvent)
    }

    /**
     * The bubble is filled first without a profile, and then refilled and bound on each
     * writerProfile emission. The observer is tied to viewLifecycleOwner, so it stops when the
     * view is destroyed.
     */
    protected fun setupWriterNoteView(contentEvent: NovelTapContentEvent) =
        WriterNoteViewHolder(
            requireContext(),
            VhWriterNoteBubbleBinding.inflate(
                LayoutInflater.from(activity),
                null,
                false
            ).apply {
                root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            },
            mConfig
        ).apply {
            setInfo(
                contentEvent,
                null,
                false
            )
            mViewModel.writerProfile.observe(viewLifecycleOwner) {
                setInfo(contentEvent, null, false)
                bind(it, null, null)
            }
        }

    @SuppressLint("InflateParams")
    override fun generateAds(): View? {
        val layoutInflater =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.layout_appodeal_native_ads,
                null
            )

        layoutInflater.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

        val adsViewHolder = TapAdsViewHolder(
            requireContext(),
            layoutInflater,
            mConfig
        )

        adsViewHolder.setOnBubbleClickListener { _, _ ->
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
        }

        obMrecView = adsViewHolder.findViewById(R.id.obMrecView)
        // When an ad displays, the preview image is hidden; the other callbacks do nothing.
        obMrecView?.listener = object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                imgAdsPreview?.visibility = View.GONE
            }

            override fun onAdsClick() {
            }

            override fun currentAds(prepareInfo: ObAdsInfo?) {
            }

            override fun onClickPlaceHolder() {
            }

            override fun noAdsAvaliable() {
            }
        }
        obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsBottomNovelId(requireContext())
        obMrecView?.startRequestAds()
        return adsViewHolder
    }

    /**
     * Builds the next-chapter hint. Horizontal paging gives a row with a left arrow; any other
     * orientation gives a column with an up arrow. The icon is 70 by 70 pixels.
     */
    override fun generateToolTip(): View? {
        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.gravity = Gravity.CENTER

        val imageView = ImageView(requireContext())
        val param = LinearLayout.LayoutParams(
            70, 70
        )
        imageView.layoutParams = param

        val textView = TextView(requireContext())
        val paramsText = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = paramsText
        textView.textSize = 24F
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTunwalai700
            )
        )

        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            layout.orientation = LinearLayout.HORIZONTAL
            textView.text = "เลื่อนซ้ายเพื่ออ่านตอนถัดไป"
            imageView.setImageResource(R.drawable.ic_arrow_left)
            imageView.setColorFilter(
                ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700))
        } else {
            layout.orientation = LinearLayout.VERTICAL
            textView.text = "ดึงขึ้นเพื่ออ่านตอนถัดไป"
            imageView.setImageResource(R.drawable.ic_arrow_up)
            imageView.setColorFilter(
                ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700))
        }
        layout.addView(imageView)
        layout.addView(textView)
        return layout
    }

    override fun showToolbar() {
        // Showing both signals the shared toggle subject and asks the activity to show its
        // toolbar; hiding only asks the activity.
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(true)
    }

    override fun hideToolbar() {
        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
    }

    override fun onDestroyView() {
        // View references are dropped before super so the destroyed view is not kept alive by
        // these fields.
        serverErrorView = null
        scheduleChapterDialog = null
        chatView?.clearAnimation()
        super.onDestroyView()
    }

    override fun saveLastRead(end: Boolean) {
        // Converts the reader's percentage to a fraction. Example: 45.0 becomes 0.45.
        // scrollPercentPlusView becomes 1.0 when end is true and otherwise equals that fraction.
        val percent = novelTapControl.getPercentOfAllRead(false) / 100
        // The same lock rule as onCurrentPage, with the end flag passed in place of
        // isEndedContent.
        mViewModel.shouldLockScrollUp.value = mSelectedPosition to !end
        mViewModel.shouldLockScrollDown.value = mSelectedPosition to (novelTapControl.getCurrentIndex()!=0)
        activity?.let { act ->
            val readedInfo = ReadedInfo(
                mStoryDetailModel?.id ?: "",
                mCurrentChapter.id ?: ""
            ).also {
                it.scrollPercent = percent
                it.scrollPercentPlusView =
                    if (end) 1.0 else it.scrollPercent
            }
            // Updates the in-memory map, persists the whole list in the view lifecycle scope, and
            // then pushes the progress to the view model.
            mViewModel.listReadInfo.value?.put(readedInfo)
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.saveListReadedBook(act)
            }
            mViewModel.updateReadProgress(readedInfo)
        }
    }

    /**
     * Locks both scroll directions for this page while an ad is on screen.
     */
    override fun onAdsShow() {
        mViewModel.shouldLockScrollUp.value = mSelectedPosition to true
        mViewModel.shouldLockScrollDown.value = mSelectedPosition to true
    }

    override fun getStoryImageUrl(): String {
        return mStoryDetailModel?.imageUrl ?: ""
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    override fun canReadNovelTap(): Boolean = true

    /**
     * Only one callback is held, and a newer one replaces an unanswered older one. If the state is
     * already Success or Error, the callback is answered at once and cleared; otherwise the state
     * observer answers it later.
     */
    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        this.mCallback = callback
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        // The comment count is updated only when the chapter carries statistics.
        chapterModel?.statistics?.let { mViewModel.commentsCount.value = it.totalComment }
        setCurrentDisplayChapterId(chapterModel)
        mViewModel.currentChapterId.value = chapterModel?.id
    }

    /**
     * Acts only when the content state is an Error and the story id and chapter id are both
     * present. For a purchase error: auto-purchase true fetches the price after 300 ms, while
     * false or unset shows the unlock dialog. For a schedule-post error: the schedule dialog is
     * created once and shown again on later calls.
     */
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        mViewModel.currentChapterId.value = chapterModel?.id
        mViewModel.storyDetailModel.value?.let { story ->
            story.id?.let { storyId ->
                chapterModel?.id?.let { chapterId ->
                    val state = mContentState
                    if (state is State.Error) {
                        when (val throwable = state.exception) {
                            is TunwalaiReaderNotPurchaseException -> {
                                val isAutoPurchase = mViewModel._autoPurchase.value
                                when {
                                    isAutoPurchase == true ->
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            {
                                                getPriceChapter(
                                                    chapterId,
                                                    storyId
                                                )
                                            }, 300
                                        )
                                    isAutoPurchase == false ->
                                        showUnlockDialogChapter(storyId, chapterId)
                                }
                                if (isAutoPurchase == null) {
                                    showUnlockDialogChapter(storyId, chapterId)
                                }
                            }
                            is TunwalaiReaderSchedulePostException -> {
                                if (scheduleChapterDialog == null) {
                                    scheduleChapterDialog = ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId)
                                    scheduleChapterDialog?.setListener(scheduleListener)
                                }
                                scheduleChapterDialog?.show(
                                    childFragmentManager,
                                    "ScheduleChapterBottomSheetDialogFragment"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupShareQuoteTopBar() {
        ViewCompat.setElevation(
            binding.clShareQuoteTopBar,
            requireContext().getDimension(R.dimen.default_elevation_size)
        )
    }

    //Share Quote
    private fun setupShareQuote() {
        with(mNovelViewModel) {
            // Entering select mode locks scrolling down and dims the bubbles. Leaving it restores
            // the lock from the current tap index, using the same rule as onCurrentPage.
            isEnabledSelectQuote.observe(
                viewLifecycleOwner,
                EventObserver {
                    if (it) {
                        setLockedScrollDown(true)
                        enableSelectQuote()
                    } else {
                        setLockedScrollDown(novelTapControl.getCurrentIndex()!=0)
                        disableSelectQuote()
                    }
                }
            )
            shareQuoteTopBarVisibility.observe(
                viewLifecycleOwner,
                NonNullObserver {
                    with(binding.clShareQuoteTopBar) { this.visibility = it }
                }
            )
            isEnabledShareQuote.observe(
                viewLifecycleOwner,
                NonNullObserver {
                    with(binding.tvShare) {
                        isClickable = it
                        // The share button stays visible but is dimmed to 0.4 and not clickable
                        // while sharing is disabled.
                        alpha = if (it) 1f else 0.4f
                    }
                }
            )
        }
    }

    /**
     * Hides the spacer and disables sharing when no bubbles are laid out. Otherwise each ChatView
     * is dimmed to 0.4, made tappable for selection, and the child at index 0 is auto-selected.
     * The index counts all children, so auto-selection happens only when the first child is a
     * ChatView.
     */
    private fun enableSelectQuote() {
        binding.layoutSpace.visibility = View.GONE
        if (binding.layoutContentTapNovel.childCount == 0) {
            mNovelViewModel.disableShareQuote()
        }
        binding.layoutContentTapNovel.children.forEachIndexed { index, view ->
            if (view is ChatView) {
                setAlphaBubbleNarrativeTextView(view, alpha = 0.4f)
                view.setOnClickListener(onClickNovelListener)
                autoSelectFirstQuote(view, index)
            }
        }
    }

    private fun autoSelectFirstQuote(view: ChatView, index: Int) {
        if (index == 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                view.performClick()
            }
        }
    }

    /**
     * Clears the selected bubble and restores full opacity on every ChatView.
     */
    private fun disableSelectQuote() {
        binding.layoutSpace.visibility = View.VISIBLE
        chatView = null
        binding.layoutContentTapNovel.children.forEach {
            if (it is ChatView) {
                setAlphaBubbleNarrativeTextView(
                    view = it,
                    alpha = 1.0f
                )
            }
        }
    }

    /**
     * The receiver is nullable, so a null view simply yields null.
     */
    private fun View?.getBubbleNarrativeTextView(): FixedFontTextView? =
        this?.findViewById(R.id.textView_bubbleNarrative)

    private fun setAlphaBubbleNarrativeTextView(
        view: View?,
        alpha: Float
    ) {
        view.getBubbleNarrativeTextView()?.apply {
            setAlpha(alpha)
        }
    }

    private fun setupSelectQuote() {

        // When the view model's alpha changes, the selected bubble's narrative text fades to it
        // over 200 ms. Nothing happens when no bubble is selected.
        mNovelViewModel.bubbleNarrativeAlpha.observe(
            viewLifecycleOwner,
            NonNullObserver { alpha ->
                chatView.getBubbleNarrativeTextView()?.apply {
                    animate()
                        .alpha(alpha)
                        .setDuration(200)
                        .start()
                }
            }
        )
    }

    private fun setupNavigateToShareQuote() {
        // On each navigate event, this restores the spacer, leaves select mode and opens the share
        // screen with the quote and the story image.
        mNovelViewModel.navigateToShareQuote.observe(
            viewLifecycleOwner,
            EventObserver {
                binding.layoutSpace.visibility = View.VISIBLE
                mNovelViewModel.setEnableSelectQuote(false)
                ShareQuoteActivity.launch(
                    context = requireActivity(),
                    quote = it,
                    storyImageUrl = getStoryImageUrl()
                )
            }
        )
    }

    private fun setLockedScrollDown(isLocked: Boolean) {
        mViewModel.shouldLockScrollDown.value = mSelectedPosition to isLocked
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tvCancel -> {
                mNovelViewModel.setEnableSelectQuote(false)
                // Cancel leaves select mode and restores the toolbar state remembered in
                // onLongPressed.
                mViewModel.setToolbarStatusAfterDisableShareQuote()
            }
            R.id.tvShare -> mNovelViewModel.shareQuote(mStoryDetailModel)
        }
    }

    override fun onPurchaseSuccess(
        value: Int,
        type: SupportType
    ) {
        // Dismisses with state loss allowed, and only when the dialog is currently added.
        unlockChapterDialog?.let {
            if (it.isAdded) {
                unlockChapterDialog?.dismissAllowingStateLoss()
            }
        }
        unlockChapterDialog = null
        when (type) {
            SupportType.KEY -> initSnackBar(
                getString(
                    R.string.text_auto_purchase_key_success,
                    value
                )
            )
            SupportType.COIN -> initSnackBar(
                getString(
                    R.string.text_auto_purchase_coin_success,
                    value
                )
            )
            // Package purchases reuse the coin success message.
            SupportType.PACKAGE -> initSnackBar(
                getString(
                    R.string.text_auto_purchase_coin_success,
                    value
                )
            )
            else -> {}
        }

        KeyUserInfos(context).refreshKeyInfos()
        // Refetching the detail replaces the error state, so the purchased content loads through
        // the normal Success path.
        fetchChapterDetail()
        // Only key purchases refresh VIP status and may show an interstitial.
        when (type) {
            SupportType.KEY -> {
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(requireActivity())
            }
            else -> {}
        }
    }

    override fun cancel() {
        activity?.finish()
    }

    private fun purchaseAutoChapter(
        amount: Int,
        unLockId: String,
        chapterId: String,
        isKey: Boolean
    ) {
        // Without an Melnevex id, nothing is purchased.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        // The auto-purchase flag counts as false when unset.
        val request =
            ReqPurchaseChapter(
                unLockId,
                mViewModel._autoPurchase.value ?: false
            )

        // The purchase call is turned into a Single that emits a success result when it completes,
        // so performPurchase sees completion as success.
        val purchase = MemberAPI.apiService.purchaseChapter(request, "YOUR_APP_CODE", melnevexId, chapterId)
            .toSingleDefault(ApiResult(data = BooleanModel(true)))

        performPurchase(purchase, isKey, amount)
    }

    private fun performPurchase(single: Single<ApiResult<BooleanModel>>, isKey: Boolean, amount: Int) {
        // The subscription joins compositeDisposable so it is disposed with the fragment. A failure
        // opens the unlock dialog for the current chapter.
        single.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess {
                    onApiSuccess(it, isKey, amount)
                }.onFailure {
                    val storyId = mStoryDetailModel?.id
                    val chapterId = mCurrentChapter.id
                    if (storyId != null && chapterId != null) showUnlockDialogChapter(storyId, chapterId)
                }
            }
    }

    /**
     * Acts only when the result reports success: it tracks the purchase, shows a snackbar,
     * refreshes keys and refetches the chapter. Key purchases also refresh VIP status and may show
     * an interstitial.
     */
    private fun onApiSuccess(it: ApiResult<BooleanModel>, isKey: Boolean, amount: Int) {
        if (it.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(if(isKey) SupportType.KEY else SupportType.COIN, amount)
            initSnackBar(getString(if (isKey) R.string.text_auto_purchase_key_success else R.string.text_auto_purchase_coin_success, amount))
            KeyUserInfos(context).refreshKeyInfos()
            fetchChapterDetail()
            if (isKey){
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(requireActivity())
            }
        }
    }

    private fun checkInSufficient(
        keyPrice: PurchasePriceInfo?,
        coinPrice: PurchasePriceInfo?,
        chapterId: String,
        storyId: String,
        price: PurchaseOptionsInfo?
    ) {
        // Without a balance model, the method returns and nothing is purchased or shown.
        val balanceModel = AppConfig.getInstance().userInfoModel?.balanceModel ?: return
        val keyAmount = balanceModel.keyInfo.keyRemain
        val chapterPrice = keyPrice?.price ?: 0
        val isKey = mViewModel.isKey.value
        // With no key preference set, the coin path is used directly.
        if (isKey == null) {
            checkCoinInSufficient(coinPrice, chapterId, storyId)
            return
        }
        when {
            // Keys are used only when an option is chosen, a key price exists and there is no
            // early-access end date. Example: price 2 and 3 keys buys with 2 keys; price 2 and 1
            // key falls back to the coin check.
            isKey && keyPrice != null -> {
                if (price?.earlyAccessEndDateUtc.isNullOrEmpty()) {
                    if (keyAmount > 0 && keyAmount >= chapterPrice ) {
                        keyPrice.code?.let { purchaseAutoChapter(chapterPrice, it, chapterId, true) }
                    } else if (keyAmount < chapterPrice) {
                        checkCoinInSufficient(coinPrice, chapterId, storyId)
                    }
                } else {
                    checkCoinInSufficient(coinPrice, chapterId, storyId)
                }
            }
            else -> {
                checkCoinInSufficient(coinPrice, chapterId, storyId)
            }
        }
    }

    /**
     * A missing coin price counts as 0. When coins cover the price, the unlock dialog is dismissed
     * and the coin code is bought. Otherwise the unlock dialog opens and, 500 ms later, an
     * insufficient-coin sheet appears on top. Example: 30 coins against price 40 shows both.
     */
    private fun checkCoinInSufficient(coinPrice: PurchasePriceInfo?, chapterId: String, storyId: String) {
        AppConfig.getInstance().userInfoModel?.balanceModel?.let {
            val coinAmount = it.totalCoin
            val coinUnLockPrice = coinPrice?.price ?: 0
            if (coinAmount >= coinUnLockPrice) {
                unlockChapterDialog?.dismiss()
                coinPrice?.code?.let { purchaseAutoChapter(coinUnLockPrice,it, chapterId, false) }
            } else {
                showUnlockDialogChapter(storyId, chapterId)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        val sheet = AlertCoinInsufficientBottomSheet()
                        sheet.setListener(object : AlertCoinInsufficientBottomSheet.Companion.AlertCoinInSufficientListener {
                            override fun onCLickNearBy() {
                                // Both buttons navigate with this fragment's NavController to
                                // their destinations.
                                findNavController().navigate(R.id.landingFlow)
                            }

                            override fun onCLickCharge() {
                                findNavController().navigate(R.id.buyCoinFragment)
                            }
                        })
                        sheet.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
                    }, 500)
            }
        }
    }

    /**
     * Fetches the price options. On success they go to checkInSufficient with the key and coin
     * prices; any failure shows the unlock dialog.
     */
    fun getPriceChapter(chapterId: String, storyId: String) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        MemberAPI.apiService.getChapterPrice(
            "YOUR_APP_CODE",
            melnevexId, chapterId
        )
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess { checkInSufficient(it.key, it.coin, chapterId, storyId, it) }
                    .onFailure { showUnlockDialogChapter(storyId, chapterId) }
            }
    }

    /**
     * A new dialog is created on every call, and the toolbar is forced into view. Any schedule
     * dialog is dismissed once the unlock dialog is shown.
     */
    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        // The chapter info combines the story detail and the current chapter, with fallbacks of
        // empty strings, "0" and 0 when the story is missing.
        val chapterInfo = PurchaseChapterInfo(
            mStoryDetailModel?.id,
            mCurrentChapter.id,
            mStoryDetailModel?.imageUrl ?: "",
            mStoryDetailModel?.subject ?: "",
            mCurrentChapter.name,
            -1,
            SupportType.UNDEFINE,
            null,
            AppsflyerTrackingController.ContentType.NOVEL,
            mSelectedPosition,
            mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            mStoryDetailModel?.groupId?.toInt() ?: 0,
            mStoryDetailModel?.isEnd == true,
            mCurrentChapter.isOnlyCoin,
            mCurrentChapter.isShowEarlyAccess
        )
        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(storyId, chapterId, chapterInfo)
        unlockChapterDialog?.show(childFragmentManager)
        scheduleChapterDialog?.dismiss()
    }

    private fun initSnackBar(message: String) {
        // Lasts 2000 ms. The custom view is inserted at index 0 of the snackbar layout and its
        // close icon is hidden.
        val snackbar = Snackbar.make(binding.rootView, "", 2000)
        val customSnackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val textView : TextView = customSnackView.findViewById(R.id.text_view_message_snack)!!
        textView.text = message
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val imgCloseSnack : ImageView = customSnackView.findViewById(R.id.imv_close_snack)!!
        imgCloseSnack.visibility = View.GONE
        imgCloseSnack.setOnClickListener {
            snackbar.dismiss()
        }
        val snackBarView : Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackBarView.addView(customSnackView, 0)
        snackbar.show()
    }

    private fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, value: Int) {
        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                purchaseType =priceType.type,
                chapterId = mCurrentChapter.id ?: "",
                chapterNumber = mSelectedPosition,
                price = value,
                storyId = mStoryDetailModel?.id ?: "",
                writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.NOVEL.type,
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd == true,
                isCoinOnly = mCurrentChapter.isOnlyCoin,
                isEarlyAccess = mCurrentChapter.isShowEarlyAccess,
                isAutoPurchased = mViewModel._autoPurchase.value ?: false,
            ).toJSONObject()
        )
        // Revenue is logged only for coin purchases, at value / 100 * 0.96. Example: 500 gives
        // 4.8.
        if (priceType == SupportType.COIN) {
            val eventProperties = JSONObject().apply {
                put("content_type", "chapter")
            }
            val revenue = Revenue()
                .setProductId("chapter_${mCurrentChapter.id}")
                .setPrice(value.toDouble() / 100 * 0.96)
                .setEventProperties(eventProperties)
                .setQuantity(1)
            Amplitude.getInstance().logRevenueV2(revenue)
        }
    }

    /**
     * Returns without a request when the chapter id is null. On success, the matching list entry
     * is marked purchased and the current chapter is cleared of its coin flag. The callback is
     * invoked even when no entry matches; failures are ignored.
     */
    private fun fetchChapterPurchaseAPI(function: () -> Unit) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val chapterId = mCurrentChapter.id ?: return
        MemberAPI.getReadingAccess(melnevexId, storyId = mStoryDetailModel?.id ?: "")
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult { result ->
                result.onSuccess { sc ->
                    mViewModel.getChapterModelList()
                        .find { it.id == chapterId }
                        ?.let { chapterList ->
                            chapterList.isPurchased = true
                            // This only happens when the chapter is found in the list. It clears
                            // the coin and key flags so the chapter is treated as already
                            // unlocked.
                            // shared ChapterModel has no early-access or key flag, so only the coin
                            // and purchased flags are set here.
                            mCurrentChapter.apply {
                                isCoin = false
                                isPurchased = true
                            }
                        }
                    function.invoke()
                }.onFailure { }
            }
    }

    /**
     * Stores the listener for a schedule dialog created later and also applies it to a dialog that
     * already exists.
     */
    fun setScheduleEventListener(value: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener){
        scheduleListener = value
        scheduleChapterDialog?.setListener(scheduleListener)
    }
}
