package com.melnevex.tunwalai.android.fragment.chat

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

class ChatReaderFragment : BaseFragment(),
    NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    enum class ChatState {
        Loading,
        Success,
        Error
    }

    companion object {
        const val REQ_LENGTH = 50

        /**
         * Indices into binding.layoutAnimator's children, used with displayedChild.
         */
        const val VIEW_END = 0
        const val VIEW_TAP = 1
        const val VIEW_ANIMATOR = 2

        /**
         * Position selects the chapter from mViewModel.chapterModelList; isCountAds is read once
         * by isCountAds().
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



    private var mAdapter: TunwalaiChatReaderAdapter? = null

    private var layoutManager: LinearLayoutManager? = null


    var mStoryDetailModel: StoryDetailModel? = null

    var mChapterModel: ChapterModel? = null

    var mStoryId: String = ""
    var mChapterId: String = ""

    private var mChapterDetail: ChapterDetailModel? = null
    private val mCharacters = ArrayList<CharacterInfo>()



    private var mContentState: State<Boolean> =
        State.Default()
    private var mCallback: ((State<Boolean>) -> Unit)? = null
    val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Emits true on resume and false on pause; being a PublishSubject, late subscribers get
     * nothing until the next lifecycle change.
     */
    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    val mSelectedPosition by lazy {
        // Falls back to -1 when the fragment was built without newInstance.
        arguments?.getInt(KEY_POSITION, -1) ?: -1
    }


    private var currentAdsTheme: AdsSponsoreInfo? = null
    private var isAutoplay: Boolean = false

    val mViewModel by activityViewModels<NovelReaderViewModel>()
    override val mentionViewModel by activityViewModels<MentionViewModel>()
    /**
     * Reads the live value on each access and is null until the view model has one.
     */
    val mListReadedInfo: ListReadedInfo?
        get() = mViewModel.listReadInfo.value


    /**
     * Captured on first access; later changes to isPreview in the view model are not seen here.
     */
    private val isPreview by lazy {
        mViewModel.isPreview.value
    }

    /**
     * The parameters are read when the view model is first created, so it must not be touched
     * before initInstance sets mStoryDetailModel and mChapterModel, or null ids are passed in.
     */
    override val mNovelViewModel: NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>>
            by viewModel {
                parametersOf(mStoryDetailModel?.id, mChapterModel?.id)
            }

    // The flag is consumed on first read so later reads fall back to the default
    private fun isCountAds(): Boolean {
        val isCountAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
        arguments?.remove(KEY_COUNT_ADS)
        return isCountAds
    }

    private var tuntapCount = 0

    /**
     * Needs a context, so first access must happen while the fragment is attached.
     */
    private val adsGroupId by lazy {
        PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext())
    }
    /**
     * Created on first use with the fragment's context, so it must be used while attached.
     */
    private val interstitialCaller by lazy {
        TunwalaiInterstitialCaller(this@ChatReaderFragment.requireContext())
    }
    /**
     * Starts at Loading so a subscriber always gets the current state at once.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(ChatState.Loading)
    /**
     * Inflated once per fragment instance, so onCreateView returns the same root every time it is
     * called.
     */
    val binding by lazy {
        FragmentChatReaderBinding.inflate(this.layoutInflater)
    }
    /**
     * NONE skips synchronization, so this must only be read from one thread.
     */
    private val vipViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModel<VIPViewModel>().value
    }

    /**
     * True only while the fragment is attached and not being removed, so view updates can be
     * skipped otherwise.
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
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        resumeSubject.onNext(false)
    }

    var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null







    /**
     * The models must be copied from the shared view model before getDataFromSenderActivity and
     * the check below, which depend on them.
     */
    override fun initInstance() {

        mStoryDetailModel = mViewModel.storyDetailModel.value
        mStoryId = mStoryDetailModel?.id ?: ""
        mChapterModel = mViewModel.chapterModelList[mSelectedPosition]
        mChapterId = mChapterModel?.id ?: ""

        getDataFromSenderActivity()
        initBannerAdsStorage()


        // Views, ads and interstitial preloading are set up only if storyChapterInfo has an id by
        // this point; otherwise the fragment stays as inflated.
        if (storyChapterInfo?.id != null) {
            // Lets the hardware volume keys adjust the music stream while this chapter is shown.
            activity?.volumeControlStream = AudioManager.STREAM_MUSIC
            binding.layoutAnimator.displayedChild = VIEW_TAP
            loadAds()
            initView()
            interstitialCaller.preload(
                requireActivity(),
                UserStorage.getMelnevexIdOrNull() ?: "",
                adsGroupId
            )
        }
    }



    private var isEndedContent = false

    private var isStartAdsTop = false
    private var isStartAdsBottom = false


    private var storyChapterInfo: ChapterReaderDisplay? = null

    private var isLoadHistory = false

    private var timer: CountDownTimer? = null

    private var mTabCount = 0

    private var totalComment = 0

    private val mAdsThemeController = AdsThemeController.getInstance()

    private val mConfig: ReaderConfigV2 by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }

    private var mStoryInfo: StoryInfo? = null


    private var isStartChat: Boolean = false

    private var chatStateControl: ChatStateControl? = null

    private var isWaitingToNextChapter: Boolean = false

    private var isFullComplete: Boolean = false

    private var whileDisplayAds: Boolean = false

    private var currentLastPosition: Int = 0

    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null

    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    private var bannerAdsStorage: BannerAdsStorage? = null

    private var gesture: GestureDetectorCompat? = null

    private var mChatProfileDialog: ChatProfileDialog? = null

    private var mCountdown: TimerCountdown? = null

    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var serverErrorBinding: ViewServerErrorBinding? = null

    private var serverErrorView: View? = null

    private var themeAdsChat: ThemeAdsChat? = null

    private var y: Int = 0

    private var isShowAdsBanner: Boolean? = false

    /**
     * Not VIP when no user info is loaded.
     */
    override fun isVip(): Boolean {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        return userInfoModel?.isVipMode ?: false
    }

}
