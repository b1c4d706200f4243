/*
 * Abstract home-catalog screen that turns a server list of widget descriptors into one scrolling
 * list, where each descriptor gets its own child adapter inside a ConcatAdapter, chosen by its
 * widgetTypeId. Subclasses supply the two widget requests and the ads flag. On each start the
 * fragment fetches bookmarks, recommendations and the widget list. For a signed-in, unlocked user
 * it first reads an ads string from Firebase Remote Config. Bookmark and recommendation results
 * arrive separately through LiveData and feed the injected last-read and recommend widgets, while
 * one shared reward-bar adapter is refreshed by the profile and VIP observers.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.databinding.MainNovelHomeFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogAdsAppOdelAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogAdsNativeAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBlogAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogCombineListAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogContactTunyaAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogExclusiveAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogHorizontalTabAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogLastReadAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogLeadTimeAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogManualAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogPopupBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankCoinAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankNovelGoldAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankPagerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRecommendAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogStoryAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogUnknownAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyHorizontalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyIndicatorHorizontalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyIndicatorVerticalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyVerticalAdapter
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.GlobleState
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class MainCatalogFragment : BaseFragment() {
    /**
     * Receives the Remote Config value read in fetchAPI, or an empty string when that fetch did
     * not succeed.
     */
    abstract fun getRequest(adsSize: String): Single<CoreCategoryWidgetModel>
    abstract fun getRequestInactive(): Single<CoreInactiveHomeWidgetModel>
    abstract fun showLayoutAds(): Boolean
    internal lateinit var binding: MainNovelHomeFragmentBinding
    var isLoaded = false
    var recyclerView: RecyclerView? = null
    private val mainCatalogViewModel: MainCatalogViewModel by inject()
    /**
     * Scoped to the host activity, so scroll state, banner image changes and history navigation
     * set here reach the activity and its other fragments.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    private val profileViewModel: ProfileViewModel by viewModel()
    internal val tunlistViewModel: TunListViewModel by viewModel()
    /**
     * Raw bookmark list from the last allBookmark event. A non-empty list makes submitData insert
     * a type 0 (last-read) placeholder at position 2.
     */
    private var allBookmarkData: List<StoryBookmarkModel> = ArrayList()

    /**
     * Latest widget list. The same list is then mutated by submitData, which inserts placeholders
     * and assigns sequences, so it differs from the server response.
     */
    private var mData: MutableList<CategoryWidgetModel> = ArrayList()
    /**
     * At most six recommendations, picked at random each time the allRecommend event fires. A
     * non-empty list makes submitData insert a type 999 placeholder.
     */
    private var allRecommendData: List<StoryRecommendationModel> = ArrayList()
    /**
     * Bookmarks converted for display. Each CatalogLastReadAdapter receives the list that is
     * current when getCatalogLastReadAdapter runs.
     */
    private var historyList: List<HistoryChapterModel> = ArrayList()
    private var recommendList: List<RecommendationModel> = ArrayList()

    private val fullScreenLoadingDialog by fullScreenLoadingDialog()

    private var isScrollTop = true

    /**
     * Rebuilt on pull-to-refresh, or when a new widget list does not match its adapter count.
     * Whether it is empty decides between a full build and an in-place update.
     */
    private var widgetAdapter = ConcatAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The binding is kept because the network callbacks, snackbar
        // and dialog sizing all reach the views through it later.
        binding = MainNovelHomeFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before the observers in bindData are registered. LiveData hands the latest
        // value to an observer when it starts, so a result that arrives early is still shown.
        profileViewModel.getInformation(selfMelnevexId, selfMelnevexId)

        initView()
        // Runs after initView, so the RecyclerView, swipe listener and observers exist before any
        // data can arrive.
        initValue()
    }

    override fun onStart() {
        super.onStart()
        GlobleState.getInstance().registerClassCompleteState(
            MainCatalogFragment::class.java
        )
        // The check-in request runs here only when all three conditions hold. Otherwise the
        // isNotiDismiss observer in initView can still trigger it later.
        if (AppConfig.getInstance().userInfoModel != null && mainViewModel.notificationRepository.haveSetTheNotificationBefore()
            && UserPref.isDailyCheckinAlreadyShown(requireContext())
        ) {
            checkUserCheckedIn()
        }
        // The three fetches run independently and may finish in any order. For that reason the
        // bookmark observer handles both cases: the widget list already built, or not built yet.
        fetchAllStoryBookmark()
        fetchAllRecommend()
        fetchAPI()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Clears the listener on the KeyUIUpdater singleton so that it holds no callback from this
        // fragment while it is stopped.
        KeyUIUpdater.getINSTANCE().setVipListener(null)
    }

    /**
     * Read from AppConfig on every access, so a change of user is picked up without re-creating
     * the fragment.
     */
    private val selfMelnevexId get() = AppConfig.getInstance().melnevexId

    /**
     * Passes null when no user id is stored. The result is delivered only through
     * mainCatalogViewModel.allBookmark.
     */
    private fun fetchAllStoryBookmark(): Unit = mainCatalogViewModel.getAllBookmarkHome(
        UserStorage.melnevexIdOrNull
    )

    /**
     * Attaches whatever widgetAdapter currently holds, with a fresh one-column grid. Nothing
     * happens while the fragment has no activity.
     */
    private fun clearEmptyWidgetAdapter() {
        activity?.also { activity ->
            recyclerView?.apply {
                // The scroll listener casts the layout manager to LinearLayoutManager.
                // GridLayoutManager is a subclass, so that cast holds for this manager.
                layoutManager = GridLayoutManager(activity, 1)
                adapter = widgetAdapter
                // Keeps up to 15 off-screen item views bound, so scrolling back to nearby widgets
                // does not rebind them.
                setItemViewCacheSize(15)
            }
        }
    }

    private fun initView() {
        recyclerView = binding.layoutMainCatalog.recyclerView
        // With no item animator, removing, inserting or rebinding widget adapters changes the list
        // without move or fade animations.
        recyclerView?.itemAnimator = null
        binding.layoutMainCatalog.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.layoutMainCatalog.swipeRefreshLayout.setOnRefreshListener {
            // A fresh empty ConcatAdapter makes the next submitData or callInactiveWidget take the
            // full generateConcat path instead of updating the old adapters. Attaching it right
            // away empties the list until the new data arrives.
            widgetAdapter = ConcatAdapter()
            clearEmptyWidgetAdapter()
            profileViewModel.getInformation(selfMelnevexId, selfMelnevexId, true)
            fetchAllStoryBookmark()
            fetchAllRecommend()
            fetchAPI()
        }
        clearEmptyWidgetAdapter()

        mainCatalogViewModel.allBookmark.observe(
            viewLifecycleOwner,
            EventObserver { allBookmarkData ->
                this@MainCatalogFragment.allBookmarkData = allBookmarkData
                // Converts each bookmark into a history row. An unparseable lastUpdate gives 0 as
                // its time, and a missing exclusiveType becomes NoneExclusive.
                this.historyList = allBookmarkData.map {
                    val parseToDate = DateUtils.parseToDate(it.lastUpdate)
                    HistoryChapterModel(
                        it.storyId.toString(),
                        it.chapterId.toString(),
                        it.coverImageUrl,
                        it.storyTitle,
                        it.chapterTitle,
                        it.isStoryEnd,
                        it.isGoldMedalStory,
                        parseToDate?.time ?: 0,
                        false,
                        it.exclusiveType ?: ExclusiveType.NoneExclusive
                    )
                }.toMutableList()
                // Replace an existing last-read widget in place, or insert one after the reward bar
                widgetAdapter.adapters.indexOfFirst { it is CatalogLastReadAdapter }
                    .takeIf { it != -1 }
                    ?.also {
                        // The old last-read adapter is always removed. A new one, built from the
                        // fresh historyList, goes back at the same position only when the history
                        // is non-empty, so an emptied history removes the widget entirely.
                        widgetAdapter.removeAdapter(widgetAdapter.adapters[it])
                        if (historyList.isNotEmpty()) {
                            widgetAdapter.addAdapter(
                                it,
                                getCatalogLastReadAdapter(
                                    CategoryWidgetModel().apply {
                                        widgetTypeId = 0
                                    }
                                )
                            )
                        }
                        // Leaves the observer so that the insertion below does not add a second
                        // last-read widget.
                        return@EventObserver
                    }
                // Handles a list that has no last-read widget yet. Once at least two adapters
                // exist, it inserts one at position 2, right after where submitData puts the
                // reward bar. For example, [banner, reward, story] becomes [banner, reward,
                // lastRead, story]. With fewer adapters it does nothing, and submitData adds the
                // widget itself if bookmarks are present by then.
                if (widgetAdapter.adapters.size >= 2 && historyList.isNotEmpty()) {
                    widgetAdapter.addAdapter(
                        2, getCatalogLastReadAdapter(
                            CategoryWidgetModel().apply {
                                widgetTypeId = 0
                            }
                        )
                    )
                }
            }
        )

        mainCatalogViewModel.allRecommend.observe(
            viewLifecycleOwner,
            EventObserver { allRecommendData ->
                this@MainCatalogFragment.allRecommendData = allRecommendData.shuffled().take(6)
                // Reassigning this field does not reach a CatalogRecommendAdapter that already
                // exists. That adapter keeps the list it was built with until generateConcat runs
                // again.
                this.recommendList = this@MainCatalogFragment.allRecommendData.map {
                    RecommendationModel(
                        it.id,
                        it.imageUrl,
                        it.name,
                        it.groupId,
                        it.categoryName,
                        it.isNew,
                        it.totalStoryNumChapter,
                        null,
                        it.statistics,
                        it.writer,
                        it.isGoldMedalStory,
                        it.isEnd,
                        it.isCoin,
                        it.isKey,
                        it.isKeyCountDown,
                        it.isNovel,
                        it.isChat,
                        it.isFavorite,
                        null,
                        it.isComic,
                        it.exclusiveType ?: ExclusiveType.NoneExclusive
                    )
                }.toMutableList()
            }
        )

        // A second path to the daily check-in, taken when the activity reports that the
        // notification prompt was dismissed (the value is true). It needs the same user and
        // preference conditions as onStart.
        mainViewModel.isNotiDismiss.observe(viewLifecycleOwner) {
            if (AppConfig.getInstance().userInfoModel != null && it && UserPref.isDailyCheckinAlreadyShown(
                    requireContext()
                )
            ) {
                checkUserCheckedIn()
            }
        }
        // Reports the feed's scroll state to the activity through setScrollHomeFeed.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // First visible adapter position. It is then passed to getChildAt, which counts
                // attached child views.
                val first = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                val titleItem = (recyclerView.layoutManager as LinearLayoutManager)
                    .getChildAt(first)
                if (titleItem != null) {
                    // If item 0 is at the top with its top edge at exactly 0, the feed counts as
                    // not scrolled. Once that top edge is above -200 px it counts as scrolled.
                    // Between 0 and -200 no call is made, so the previous state stays. For
                    // example, a top of -150 keeps whatever was reported last.
                    if ((recyclerView.layoutManager as LinearLayoutManager).getItemViewType(titleItem) == 0) {
                        if ((recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                                0
                            )!!.top == 0
                        ) {
                            mainViewModel.setScrollHomeFeed(false, 0)
                        } else if ((recyclerView.layoutManager as LinearLayoutManager)
                                .findViewByPosition(0)!!.top < -200
                        ) {
                            mainViewModel.setScrollHomeFeed(true, 0)
                        }
                    } else {
                        // Any first child whose view type is not 0, or no child at all, always
                        // reports the feed as scrolled.
                        mainViewModel.setScrollHomeFeed(true, 0)
                    }
                } else {
                    mainViewModel.setScrollHomeFeed(true, 0)
                }
            }
        })
        // Registered last, so the reward bar's profile and VIP observers start after the list
        // views are set up.
        bindData()
    }

    /**
     * A single instance shared by every ConcatAdapter this fragment builds. The VIP and balance
     * observers in bindData therefore update whichever list is on screen. It is created on first
     * use.
     */
    internal val rewardBarAdapter: CatalogRewardBarAdapter by lazy {
        CatalogRewardBarAdapter(
            CatalogRewardListener(this)
        )
    }

    private fun bindData() {
        // Maps the VIP type to the text shown on the reward bar. SUPER_VIP gets a fixed Thai
        // label, NONE gets "-", and VIP gets the remaining value from the info.
        profileViewModel.vipInfo.observe(viewLifecycleOwner, Observer { info ->
            rewardBarAdapter.refreshVIP(
                when (info.type) {
                    VIPType.SUPER_VIP -> "ตลอดชีพ"
                    VIPType.NONE -> "-"
                    VIPType.VIP -> info.remaining!!
                }
            )
        })

        // Collected in the view's lifecycle scope, so it ends with the view, and resumed only while
        // the view is at least created.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            VIPController.vipStatus.collect(VipStatusCollector(this@MainCatalogFragment))
        }

        // Every balance update goes straight to the shared reward bar, whether or not that bar is
        // in the current list.
        profileViewModel.userBalanceInfo.observe(viewLifecycleOwner, Observer { userBalanceInfo ->
            rewardBarAdapter.refreshRewardInf(userBalanceInfo)
        })
    }

    /**
     * Shows or hides the one lazily created full-screen loading dialog. Each fetchAPI call shows
     * it, and the success and error callbacks of both widget requests hide it.
     */
    private fun showLoading(isLoading: Boolean) {
        if (!isLoading) {
            fullScreenLoadingDialog.dismiss()
        } else {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * Loads the widget list. A missing or locked user gets the inactive widget set. Any other user
     * first fetches Remote Config, then loads the normal set, so the loading dialog stays up for
     * both steps.
     */
    fun fetchAPI() {
        showLoading(true)
        if (AppConfig.getInstance().userInfoModel == null || AppConfig.getInstance().userInfoModel.isLock) {
            callInactiveWidget()
        } else {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Developer mode is switched off just before it is read back, so the cache expiration
            // below resolves to 3600 seconds. A fetch within that hour can be served from Remote
            // Config's cache.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
            mFirebaseRemoteConfig.setConfigSettings(configSettings)
            mFirebaseRemoteConfig.setDefaults(R.xml.default_config_remote)
            val cacheExpiration: Long = if (mFirebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled) {
                0 // (0 for development mode)
            } else {
                3600 // 1 hour (in seconds)
            }
            mFirebaseRemoteConfig.fetch(cacheExpiration)
                            .addOnCompleteListener { task ->
                                var adsResponse = ""
                                if (task.isSuccessful) { // Fetch successful. Parameter values just
                                    // was activated.
                                    mFirebaseRemoteConfig.activateFetched()
                                    // Only values activated by a successful fetch are read here.
                                    // Values from R.xml.default_config_remote are the defaults if
                                    // the key was not delivered.
                                    adsResponse = mFirebaseRemoteConfig.getString("tunwalai_ad_request")
                                }
                                callNormalWidget(adsResponse)
                            }
        }
    }

    override fun scrollToTop() {
        if (!isDetached && isVisible) {
        }
    }

    private fun callNormalWidget(adsResponse: String) {
        // Network work runs on the IO scheduler. The callbacks run on the main thread, where they
        // touch views and adapters.
        getRequest(adsResponse).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryWidgetModel>() {
                    override fun onComplete(result: CoreCategoryWidgetModel) {
                        // The loading dialog and refresh spinner are cleared before the activity
                        // check, so they do not stay visible when the result is dropped.
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        if (activity == null) {
                            return
                        }
                        // A response with null items changes nothing on screen. With no user info
                        // the elvis return also ends the callback, after migrateList was skipped
                        // and before any data is submitted.
                        if (result.data.items != null) {
                            result.data.migrateList(
                                (AppConfig.getInstance().userInfoModel
                                    ?: return).isDisableAds
                            )
                            mData = result.data.items
                            // mData is handed over and mutated in place by submitData.
                            submitData(mData)
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        showErrorMessage(errorInfo)
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                    }
                })
    }

    /**
     * Adds the client-side widgets to a non-empty list when a user exists. Type 555 always goes at
     * 1. Type 0 goes at 2 if there are bookmarks. Type 999 goes at 3, or at 2 without bookmarks.
     * For example, [A, B, C] with both becomes [A, 555, 0, 999, B, C], and with recommendations
     * only it becomes [A, 555, 999, B, C].
     */
    private fun submitData(mData: MutableList<CategoryWidgetModel>) {
        if (mData.size > 0 && AppConfig.getInstance().userInfoModel != null) {
            mData.add(
                1,
                CategoryWidgetModel().apply { widgetTypeId = 555 })
            if (allBookmarkData.isNotEmpty()) {
                mData.add(
                    2,
                    CategoryWidgetModel().apply { widgetTypeId = 0 })
            }
            if (allRecommendData.isNotEmpty()) {
                val index = if (allBookmarkData.isNotEmpty()) 3 else 2
                mData.add(
                    index,
                    CategoryWidgetModel().apply { widgetTypeId = 999 })
            }
        }
        // Only content widgets are numbered; banner, ads and injected widgets keep their sequence
        var sequence = 1
        // The map returns the same objects, mutated in place. For [banner(1), 555, 0, 999,
        // story(4), ads(9), rank(6)], the story gets sequence 1 and the rank gets 2.
        mData.map { data ->
            if (data.widgetTypeId != 1 && data.widgetTypeId != 555
                && data.widgetTypeId != 0 && data.widgetTypeId != 999 &&
                data.widgetTypeId != 9 && data.widgetTypeId != 14 &&
                data.widgetTypeId != 15 && data.widgetTypeId != 16 && data.widgetTypeId != 21
            ) {
                data.setSequence(sequence)
                sequence++
            }
            return@map data
        }.let {
            if (it.isNotEmpty()) {
                // An empty container means a first load or a pull-to-refresh, so adapters are
                // built and attached. Otherwise updateConcat decides between updating in place and
                // a rebuild.
                if (widgetAdapter.adapters.isEmpty()) {
                    generateConcat(it)
                    recyclerView?.adapter = widgetAdapter
                } else {
                    updateConcat(it)
                }
            }
        }
    }

    /**
     * Builds the adapter from historyList as it is at call time. Its see-more action logs a GA
     * event with the label "0", then asks the activity, through mainViewModel, to open the reading
     * history.
     */
    private fun getCatalogLastReadAdapter(categoryWidgetModel: CategoryWidgetModel) =
        CatalogLastReadAdapter(historyList, categoryWidgetModel).apply {
            setOnNovelHistorySeeMoreCallback {
                GATrackingController.getInstant()
                    .tagEventAnalytics(
                        requireContext(),
                        GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                        "0"
                    )
                mainViewModel.navigateToNovelHistorySubject.onNext(Unit)
            }
        }

    /**
     * Builds one child adapter per widget, at the widget's own index. Every caller runs it on an
     * empty ConcatAdapter, so child adapter i always matches widget i. updateConcat depends on
     * that match. Unrecognised ids, including 15 and 16, get a CatalogUnknownAdapter, so the match
     * holds for them too.
     */
    private fun generateConcat(mData: List<CategoryWidgetModel>) {
        mData.forEachIndexed { index, categoryWidgetModel ->
            when (categoryWidgetModel.widgetTypeId) {
                9 -> {
                    widgetAdapter.addAdapter(
                        index, CatalogAdsNativeAdapter(
                            requireActivity(), categoryWidgetModel, childFragmentManager
                        )
                    )
                }

                // Adds the shared reward-bar instance rather than a new adapter, then passes it
                // this widget's data.
                555 -> widgetAdapter.addAdapter(index, rewardBarAdapter)
                    .also { rewardBarAdapter.updateData(categoryWidgetModel) }

                999 -> {
                    widgetAdapter.addAdapter(
                        index,
                        CatalogRecommendAdapter(recommendList, categoryWidgetModel).apply {
                            setOnNovelRecommendSeeMoreCallback {
                                ActivityNavigate.getInstance().onOpenRecommendActivity(
                                    requireContext(),
                                    getString(R.string.text_recommend_home)
                                )
                            }
                            setOnNovelAddToLibCallback {
                                addToLib(it)
                            }
                        }
                    )
                }

                // Types 0 and 4 share a branch. Only 0 gets the last-read adapter with the current
                // history, and 4 gets a CatalogStoryAdapter.
                0, 4 -> widgetAdapter.addAdapter(
                    index,
                    if (categoryWidgetModel.widgetTypeId == 0) getCatalogLastReadAdapter(
                        categoryWidgetModel
                    ) else CatalogStoryAdapter(categoryWidgetModel)
                )

                1 -> {
                    widgetAdapter.addAdapter(index, CatalogBannerAdapter(categoryWidgetModel).apply {
                        // Each banner change is passed to the activity-scoped view model, so the
                        // activity can use the current banner image.
                        setBannerListener(object : CatalogBannerAdapter.BannerListener {
                            override fun onChangeBanner(bannerImageUrl: String) {
                                mainViewModel.setImageBanner(bannerImageUrl)
                            }
                        })
                    })
                }

                // Type 17 always comes from callInactiveWidget, which appends one such widget to
                // every inactive list.
                17 -> {
                    widgetAdapter.addAdapter(
                        index,
                        CatalogContactTunyaAdapter(
                            categoryWidgetModel
                        )
                    )
                }

                2 -> {
                    widgetAdapter.addAdapter(index, CatalogManualAdapter(categoryWidgetModel))
                }

                3 -> widgetAdapter.addAdapter(index, CatalogBlogAdapter(categoryWidgetModel))

                5 -> {
                    widgetAdapter.addAdapter(
                        index,
                        CatalogCombineListAdapter(categoryWidgetModel)
                    )
                }

                6 -> {
                    widgetAdapter.addAdapter(index, CatalogRankCoinAdapter(categoryWidgetModel))
                }

                11 -> widgetAdapter.addAdapter(index, CatalogRankNovelGoldAdapter(
                    categoryWidgetModel
                ))

                12 -> {
                    widgetAdapter.addAdapter(
                        index,
                        CatalogRankPagerAdapter(categoryWidgetModel, childFragmentManager, lifecycle)
                    )
                }

                13 -> {
                    widgetAdapter.addAdapter(index, CatalogHorizontalTabAdapter(categoryWidgetModel))
                }

                14 -> {
                    // widget ads
                    widgetAdapter.addAdapter(
                        index,
                        CatalogAdsAppOdelAdapter(
                            categoryWidgetModel,
                            categoryWidgetModel.widgetTypeId,
                            childFragmentManager
                        )
                    )
                }

                20 -> {
                    widgetAdapter.addAdapter(index, CatalogPopupBannerAdapter(categoryWidgetModel))
                }

                21 -> {
                    // app open model
                    widgetAdapter.addAdapter(
                        index,
                        CatalogAdsAppOdelAdapter(
                            categoryWidgetModel,
                            categoryWidgetModel.widgetTypeId,
                            childFragmentManager
                        )
                    )
                }

                22 -> {
                    val onTunlistClick = object : CatalogTunlistAdapter.OnClickListener {
                        override fun onItemClick(data: TunListHorizontalModel) {
                            ActivityNavigate.getInstance()
                                .onOpenActivityByScheme(requireContext(), data.linkUrl, null)
                        }

                        override fun onIconMoreClick(data: TunListHorizontalModel) {
                            val tunlistId = data.id.toString()
                            // The dialog's fourth argument is true when the stored user id, as a
                            // string, equals the tunlist owner's numeric id, as a string. With no
                            // stored id it is false.
                            TunListUtils.showReaderMoreDialog(
                                requireContext(),
                                childFragmentManager,
                                tunlistId,
                                UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                                AddToFavoriteAction(this@MainCatalogFragment, tunlistId, data)
                            )
                        }
                    }
                    widgetAdapter.addAdapter(
                        index,
                        CatalogTunlistAdapter(categoryWidgetModel, onTunlistClick)
                    )
                }

                23 -> {
                    widgetAdapter.addAdapter(index, CatalogIndicatorAdapter(categoryWidgetModel))
                }

                24 -> {
                    // widget story
                    widgetAdapter.addAdapter(index, WidgetSyVerticalAdapter(categoryWidgetModel))
                }

                25 -> {
                    // widget story
                    widgetAdapter.addAdapter(index, WidgetSyHorizontalAdapter(categoryWidgetModel))
                }

                26 -> {
                    // widget story
                    widgetAdapter.addAdapter(
                        index,
                        WidgetSyIndicatorVerticalAdapter(categoryWidgetModel)
                    )
                }

                27 -> {
                    // widget story
                    widgetAdapter.addAdapter(
                        index,
                        WidgetSyIndicatorHorizontalAdapter(categoryWidgetModel)
                    )
                }

                // Types 30, 31 and 28 each map to their own adapter. The gallery adapter is tied
                // to the view's lifecycle, not the fragment's.
                30 -> widgetAdapter.addAdapter(index, CatalogExclusiveAdapter(categoryWidgetModel))

                31 -> widgetAdapter.addAdapter(index, CatalogLeadTimeAdapter(categoryWidgetModel))

                28 -> widgetAdapter.addAdapter(
                    index,
                    CatalogGalleryAdapter(
                        categoryWidgetModel,
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle
                    )
                )

                else -> {
                    widgetAdapter.addAdapter(
                        index,
                        CatalogUnknownAdapter(
                            categoryWidgetModel,
                            categoryWidgetModel.widgetTypeId
                        )
                    )
                }
            }
        }
    }

    private fun callInactiveWidget() {
        // Unlike callNormalWidget, this path uses TunwalaiScheduler's schedulers. It also skips
        // sequence numbering and the reward, last-read and recommend injections.
        getRequestInactive().subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreInactiveHomeWidgetModel>() {
                    override fun onComplete(result: CoreInactiveHomeWidgetModel) {
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        if (activity == null) {
                            return
                        }
                        // The server list is replaced and a type 17 widget is appended at the end.
                        // The size check below is therefore always true.
                        mData = result.data.items
                        mData.add(CategoryWidgetModel().apply {
                            widgetTypeId = 17
                        })
                        if (mData.size > 0) {
                            if (widgetAdapter.adapters.isEmpty()) {
                                generateConcat(mData)
                                recyclerView?.adapter = widgetAdapter
                            } else {
                                updateConcat(mData)
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        showErrorMessage(errorInfo)
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                    }
                })
    }

    /**
     * Shows nothing when the error has no message or the fragment no longer has an activity.
     */
    private fun showErrorMessage(errorInfo: ErrorInfo) {
        errorInfo.errorMessage?.let {
            Toast.makeText(activity ?: return, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by EventBus on the main thread for each SaveHistoryChapterList post. An event with
     * isSave set reloads the widget list and asks the main listener to refresh the balance.
     * Bookmarks and recommendations are not refetched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(saveHistoryChapterList: SaveHistoryChapterList) {
        if (saveHistoryChapterList.isSave) {
            fetchAPI()
            initValue()
            MainListener.getInstance().listener.refreshBalance()
        }
    }

    private fun fetchAllRecommend() {
        // Passes null when no user id is stored. The result comes back only through the
        // allRecommend observer.
        mainCatalogViewModel.getHomeRecommend(UserStorage.melnevexIdOrNull)
    }

    /**
     * Adds the recommended story to the user's library. It requires a stored user id, because the
     * `!!` throws when there is none.
     */
    private fun addToLib(novel: RecommendationModel) {
        MemberAPI.apiService
            .favStory(
                "TUNWALAI_222",
                UserStorage.getMelnevexId()!!, novel.id.toString()
            )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver(completion = { result ->
                if (result.isSuccess) {
                    // Only a successful call is tracked and confirmed. A failed call gives no
                    // message here.
                    AmplitudeTrackingController.trackEvent(
                        "add_book_to_library",
                        AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                            novel.id.toString(),
                            novel.writer?.melnevexNumericId?.toString() ?: "",
                            AmplitudeTrackingController.ContentType.getContentType(novel.isNovel, novel.isChat, novel.isComic),
                            novel.groupId,
                            novel.totalStoryNumChapter ?: 0,
                            novel.isCoin,
                            novel.isEnd,
                            AmplitudeTrackingController.EventSource.HOME.source,
                            AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                        )
                            .toJSONObject()
                    )
                    // The snackbar is shown only while the fragment still has a view, since the
                    // reply can arrive after the view is gone.
                    if (view != null) initSnackBar(getString(R.string.text_snack_fav))
                }
            }))
    }

    /**
     * Shows a 2000 ms snackbar with custom content. Its own text is left empty, and the inflated
     * layout is placed at index 0 of the snackbar's layout, so it comes before the default views.
     */
    fun initSnackBar(str: String) {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(snackbar.context, R.drawable.container_snackbar)
        val bindingSnackbar = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        bindingSnackbar.textViewMessageSnack.text = str
        // The close icon is hidden, so the snackbar ends by its timeout or by swipe.
        bindingSnackbar.imvCloseSnack.visibility = View.GONE
        bindingSnackbar.imvCloseSnack.setOnClickListener {
            snackbar.dismiss()
        }
        val layout = snackbar.view as Snackbar.SnackbarLayout
        layout.addView(bindingSnackbar.root, 0)
        snackbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for RC_VIP_TOPUP refreshes the VIP balance. That result is not passed
        // to super, and every other result is.
        if (requestCode == RC_VIP_TOPUP && resultCode == Activity.RESULT_OK) {
            profileViewModel.refreshVipBalance() // Need to refresh VIP
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun updateConcat(mData: List<CategoryWidgetModel>) {
        // A list whose size differs from the adapter count is rebuilt in full. Otherwise widget i
        // updates adapter i. Where the adapter at a position is of another class, the `as?` cast
        // gives null and that widget is silently not updated.
        if (widgetAdapter.adapters.size != mData.size) {
            widgetAdapter = ConcatAdapter()
            generateConcat(mData)
            recyclerView?.adapter = widgetAdapter
            return
        }
        // Widget i updates the child adapter at index i, so a widget of a new type at an old
        // position finds an adapter of another class and stays unchanged.
        mData.forEachIndexed { index, categoryWidgetModel ->
            when (categoryWidgetModel.widgetTypeId) {
                9 -> (widgetAdapter.adapters[index] as? CatalogAdsNativeAdapter)?.updateData(
                    categoryWidgetModel
                )

                // The shared reward bar is updated directly, without reading the adapter at this
                // index.
                555 -> rewardBarAdapter.updateData(categoryWidgetModel)

                999 -> (widgetAdapter.adapters[index] as? CatalogRecommendAdapter)?.updateData(
                    categoryWidgetModel
                )

                17 -> (widgetAdapter.adapters[index] as? CatalogContactTunyaAdapter)?.updateData(
                    categoryWidgetModel
                )

                2 -> (widgetAdapter.adapters[index] as? CatalogManualAdapter)?.updateData(
                    categoryWidgetModel
                )

                3 -> (widgetAdapter.adapters[index] as? CatalogBlogAdapter)?.updateData(
                    categoryWidgetModel
                )

                5 -> {
                    (widgetAdapter.adapters[index] as? CatalogCombineListAdapter)?.updateData(
                        categoryWidgetModel
                    )
                }

                6 -> (widgetAdapter.adapters[index] as? CatalogRankCoinAdapter)?.updateData(
                    categoryWidgetModel
                )

                11 -> {
                    (widgetAdapter.adapters[index] as? CatalogRankNovelGoldAdapter)?.updateData(
                        categoryWidgetModel
                    )
                }

                0 -> {
                    (widgetAdapter.adapters[index] as? CatalogLastReadAdapter)?.updateData(
                        categoryWidgetModel
                    )
                }

                4 -> (widgetAdapter.adapters[index] as? CatalogStoryAdapter)?.updateData(
                    categoryWidgetModel
                )

                1 -> {
                    (widgetAdapter.adapters[index] as? CatalogBannerAdapter)?.updateData(
                        categoryWidgetModel
                    )
                }

                12 -> (widgetAdapter.adapters[index] as? CatalogRankPagerAdapter)?.updateData(
                    categoryWidgetModel
                )
                // Types 14 and 21 both expect a CatalogAdsAppOdelAdapter at their index.
                14 -> (widgetAdapter.adapters[index] as? CatalogAdsAppOdelAdapter)?.updateData(
                    categoryWidgetModel
                )

                20 -> (widgetAdapter.adapters[index] as? CatalogPopupBannerAdapter)?.updateData(
                    categoryWidgetModel
                )

                21 -> (widgetAdapter.adapters[index] as? CatalogAdsAppOdelAdapter)?.updateData(
                    categoryWidgetModel
                )

                22 -> TODO("Update Tunlist")
                23 -> (widgetAdapter.adapters[index] as? CatalogIndicatorAdapter)?.updateData(
                    categoryWidgetModel
                )

                24 -> (widgetAdapter.adapters[index] as? WidgetSyVerticalAdapter)?.updateData(
                    categoryWidgetModel
                )

                25 -> (widgetAdapter.adapters[index] as? WidgetSyHorizontalAdapter)?.updateData(
                    categoryWidgetModel
                )

                26 -> (widgetAdapter.adapters[index] as? WidgetSyIndicatorVerticalAdapter)?.updateData(
                    categoryWidgetModel
                )

                27 -> (widgetAdapter.adapters[index] as? WidgetSyIndicatorHorizontalAdapter)?.updateData(
                    categoryWidgetModel
                )

                13 -> (widgetAdapter.adapters[index] as? CatalogHorizontalTabAdapter)?.updateData(
                    categoryWidgetModel
                )

                30 -> (widgetAdapter.adapters[index] as? CatalogExclusiveAdapter)?.updateData(
                    categoryWidgetModel
                )

                31 -> (widgetAdapter.adapters[index] as? CatalogLeadTimeAdapter)?.updateData(
                    categoryWidgetModel
                )

                28 -> (widgetAdapter.adapters[index] as? CatalogGalleryAdapter)?.updateData(
                    categoryWidgetModel
                )

                else -> (widgetAdapter.adapters[index] as? CatalogUnknownAdapter)?.updateData(
                    categoryWidgetModel
                )
            }
        }
    }

    /**
     * Fetches today's check-in state for the signed-in user, unless the activity view model says
     * to skip the dialog. The reply is used only when the current, next and previous rewards are
     * all present. A claimed reward marks the user as checked in, and an unclaimed one opens the
     * dialog.
     */
    private fun checkUserCheckedIn() {
        if (mainViewModel.skipDailyCheckInDialog) {
            return
        }

        AppConfig.getInstance().userInfoModel?.also { model ->
            val authorizeModel: AuthorizeModel = model.authorizeModel
            MemberAPI
                .apiService
                .getDailyCheckin(authorizeModel.melnevexNumericId)
                .subscribeWithResult { result ->
                    if (result.isSuccess) {
                        (result.getOrNull() as ApiResult<DailyModel>).data?.takeIf {
                              it.rewards.currentReward != null && it.rewards.nextRewards != null && it.rewards.previousRewards != null
                          }?.also {
                              // The two checks are separate, so one reply either records the
                              // check-in or opens the dialog, never both, because isClaimed cannot
                              // be both true and false.
                              if (it.rewards.currentReward?.isClaimed == true) {
                                  UserPref.setCheckedIn(requireContext())
                              }
                              if (!it.rewards.currentReward.isClaimed) {
                                  initCheckinDialog(it)
                              }
                          }
                    }
                }
        }
    }

    private fun initCheckinDialog(dailyModel: DailyModel) {
        // The user and preference conditions are checked again when the reply arrives. After the
        // dialog is shown, the preference is set by setDailyCheckinIsAlreadyShown.
        if (AppConfig.getInstance().userInfoModel != null && UserPref.isDailyCheckinAlreadyShown(
                requireContext()
            )) {

            val dailyCheckInDialogFragment = DailyCheckInDialogFragment.newInstance(dailyModel)
            // The dialog gets the root view's measured size, which is 0 by 0 if the root has not
            // been measured yet.
            dailyCheckInDialogFragment.setScreenSize(binding.root.measuredWidth, binding.root.measuredHeight)
            dailyCheckInDialogFragment.show(childFragmentManager, "tag_daily_checkin_dialog")
            UserPref.setDailyCheckinIsAlreadyShown(requireContext())
        }
    }

    private fun initValue() {
    }

    companion object {
        /**
         * Compared against requestCode in onActivityResult to find a VIP top-up result.
         */
        private const val RC_VIP_TOPUP = 646
    }
}
