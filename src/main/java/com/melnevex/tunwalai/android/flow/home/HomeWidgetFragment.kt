/*
 * Shows a home feed as one vertical RecyclerView whose ConcatAdapter stacks a banner, a reward bar
 * and a list of category widgets. On every start the fragment collects
 * `HomeWidgetViewModel.getHomeWidget()`, toggles a full-screen loading dialog by result state, and
 * appends adapters from the loaded model in `submitData`. `ProfileViewModel` LiveData feeds VIP
 * status and balances into the reward bar. A daily check-in flow runs on start, and again when the
 * main view model reports a dismissed notification. It asks the API and shows a dialog when
 * today's reward is unclaimed. A `SaveHistoryChapterList` event with `isSave` set reloads the feed
 * and the balance.
 */
package com.melnevex.tunwalai.android.flow.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.databinding.MainNovelHomeFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.FullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeWidgetFragment : BaseFragment(R.layout.main_novel_home_fragment) {

    /**
     * Handle to the current feed collection. `callNormalWidget` replaces it on each fetch, and
     * `onStop` cancels it so no collection keeps running while the fragment is stopped.
     */
    private var getHomeWidgetJob: Job? = null

    private val binding by FragmentViewBindingDelegate(MainNovelHomeFragmentBinding::bind)
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    private val profileViewModel by viewModel<ProfileViewModel>()
    private val tunlistViewModel by viewModel<TunListViewModel>()

    /**
     * Read lazily because arguments only exist after creation; `newInstance` stores the value. A
     * missing or wrongly typed argument falls back to Home, and the result is handed to the view
     * model factory below.
     */
    private val homeWidgetType: HomeWidgetType by lazy {
        arguments?.getSerializable("KEY_HOME_WIDGET_TYPE") as? HomeWidgetType
            ?: HomeWidgetType.Home
    }

    private val homeWidgetViewModel by viewModel<HomeWidgetViewModel> {
        parametersOf(homeWidgetType)
    }

    private val fullScreenLoadingDialog: FullScreenLoadingDialog by fullScreenLoadingDialog()

    /**
     * Created with no data; `submitData` later fills it with `updateData` and attaches the
     * banner-change listener.
     */
    private val bannerAdapter: CatalogBannerAdapter by lazy { CatalogBannerAdapter(null) }

    /**
     * Each reward-bar action opens the same top-up bottom sheet under the same tag, passing a
     * different argument to `newInstance`; only the activities action starts a separate screen.
     */
    private val rewardBarAdapter: CatalogRewardBarAdapter by lazy {
        CatalogRewardBarAdapter(object : CatalogRewardBarAdapter.RewardListener {
            override fun toAddKey() {
                TopUpStoreBottomSheet.newInstance(1)
                    .show(childFragmentManager, "TopUpStoreBottomSheet")
            }

            override fun toAddCoin() {
                TopUpStoreBottomSheet.newInstance(0)
                    .show(childFragmentManager, "TopUpStoreBottomSheet")
            }

            // The VIP sheet opens only when `isSuperVip` is exactly false; null user info, a null
            // VIP model or a super-VIP user leaves the tap doing nothing.
            override fun toAddVIP() {
                if (AppConfig.getInstance().userInfoModel?.vipModel?.isSuperVip == false) {
                    TopUpStoreBottomSheet.newInstance(2)
                        .show(childFragmentManager, "TopUpStoreBottomSheet")
                }
            }

            override fun toActivities() {
                startActivity(Intent(requireContext(), TunwalaiActivitiesActivity::class.java))
            }
        })
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Set once as the RecyclerView adapter in `initView`; `submitData` appends child adapters to
     * it in order: banner, reward bar, then category widgets.
     */
    private var widgetAdapter: ConcatAdapter = ConcatAdapter()

    /**
     * Built lazily so it uses the fragment's child manager after attach. Item taps open the item's
     * `linkUrl` through scheme navigation; the more icon opens a dialog told whether the current
     * user owns the list, by comparing IDs as strings.
     */
    private val homeWidgetAdapter: HomeWidgetAdapter by lazy {
        HomeWidgetAdapter(childFragmentManager).apply {
            this.setOnTunlistClickListener(object : CatalogTunlistAdapter.OnClickListener {
                override fun onItemClick(data: TunListHorizontalModel) {
                    ActivityNavigate.instance.onOpenActivityByScheme(
                        requireContext(),
                        data.linkUrl,
                        data.title
                    )
                }

                override fun onIconMoreClick(data: TunListHorizontalModel) {
                    val tunListId = data.id.toString()
                    TunListUtils.showReaderMoreDialog(
                        requireContext(),
                        childFragmentManager,
                        tunListId,
                        UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString()
                    ) {
                        // This runs in the fragment's lifecycle scope, not the view's, so the
                        // collect can outlive the view; the snackbar is shown only while the view
                        // exists.
                        lifecycleScope.launch {
                            // An empty ID is sent when no user is stored; tracking and the
                            // snackbar run only when the result reports success.
                            tunlistViewModel.addTunListToFavorite(
                                UserStorage.melnevexIdOrNull ?: "",
                                tunListId
                            ).collect { result ->
                                if (result.isSucceeded) {
                                    AmplitudeTrackingController.trackEvent(
                                        eventName = "add_tunlist_to_library",
                                        eventValue = AmplitudeTrackingController
                                            .AmplitudeAddTunlistToLibrary(
                                                tunlistId = data.id.toString(),
                                                writerUserId = data.ownerMelnevexNumericId.toString(),
                                                tunlistContentType = 1,
                                                source = AmplitudeTrackingController.EventSource.HOME.source
                                            ).toJSONObject()
                                    )
                                    val root = view ?: return@collect
                                    SnackbarUtils.showSnackBarWithIcon(
                                        root,
                                        getString(R.string.text_already_added_tunlist_to_favorite)
                                    )
                                }
                            }
                        }
                    }
                }
            })

            // Add-to-library taps from widget items go through the Rx request in `addToLib`.
            this.setOnAddToLibraryClickCallback { recommendationModel ->
                addToLib(
                    recommendationModel = recommendationModel
                )
            }
        }
    }

    private fun getSelfMelnevexId(): String = AppConfig.getInstance().melnevexId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user's own ID is passed as both arguments; results arrive later through the
        // `vipInfo` and `userBalanceInfo` observers set up in `bindData`.
        profileViewModel.getInformation(getSelfMelnevexId(), getSelfMelnevexId())

        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()

        // The check-in test needs a logged-in user and the preference flag set. The feed is
        // fetched on every start, so returning to the screen reloads it.
        val loggedIn = AppConfig.getInstance().userInfoModel != null

        if (loggedIn && UserPref.isDailyCheckinAlreadyShown(requireContext())) {
            checkUserCheckedIn()
        }

        fetchAPI()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the job below means no Success or Error will arrive to hide a loading dialog
        // already shown, so it is dismissed here first.
        fullScreenLoadingDialog.dismiss()

        getHomeWidgetJob?.cancel()
    }

    private fun initView() {
        recyclerView = binding.layoutMainCatalog.recyclerView.apply {
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = widgetAdapter
        }

        binding.layoutMainCatalog.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        // Pull-to-refresh empties the widget list, forces a profile reload and refetches; the
        // spinner is stopped only when the fetch yields Success or Error.
        binding.layoutMainCatalog.swipeRefreshLayout.setOnRefreshListener {
            homeWidgetAdapter.submitList(null)
            profileViewModel.getInformation(getSelfMelnevexId(), getSelfMelnevexId(), true)
            fetchAPI()
        }

        // Repeats the onStart check-in test whenever the shared flag changes, but only for a
        // dismissal (`true`) with a logged-in user.
        mainViewModel.isNotiDismiss.observe(viewLifecycleOwner, { isDismiss ->
            if (AppConfig.getInstance().userInfoModel != null) {
                if (isDismiss && UserPref.isDailyCheckinAlreadyShown(requireContext())) {
                    checkUserCheckedIn()
                }
            }
        })

        // Reports to the main view model whether the feed counts as scrolled. Suppose the first
        // visible child has view type 0. If item 0's top is 0, it reports false; at -250 it
        // reports true. At -150 nothing is sent, keeping the previous state. Any other first view
        // type reports true.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentPos =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val child = (recyclerView.layoutManager as LinearLayoutManager).getChildAt(currentPos)
                if (child != null && (recyclerView.layoutManager as LinearLayoutManager).getItemViewType(
                        child
                    ) == 0
                ) {
                    if ((recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                            0
                        )!!.top == 0
                    ) {
                        mainViewModel.setScrollHomeFeed(false, 0)
                    } else {
                        if ((recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                                0
                            )!!.top < -200
                        ) {
                            mainViewModel.setScrollHomeFeed(true, 0)
                        }
                    }
                } else {
                    mainViewModel.setScrollHomeFeed(true, 0)
                }
            }
        })

        bindData()
    }

    private fun bindData() {

        profileViewModel.vipInfo.observe(viewLifecycleOwner, object : Observer<VipInfo> {
            override fun onChanged(vipInfo: VipInfo) {

                // VIP needs a non-null `remaining` text; NONE shows a dash and SUPER_VIP a fixed
                // label.
                val statusText = when (vipInfo.type) {
                    VIPType.NONE -> "-"
                    VIPType.VIP -> vipInfo.remaining!!
                    VIPType.SUPER_VIP -> "ตลอดชีพ"
                }

                rewardBarAdapter.refreshVIP(statusText)
            }
        })

        profileViewModel.userBalanceInfo.observe(viewLifecycleOwner, object :
            Observer<UserBalanceInfo> {
            override fun onChanged(userBalance: UserBalanceInfo) {
                rewardBarAdapter.refreshRewardInf(userBalance)
            }
        })
    }

    private fun showLoading(isVisible: Boolean) {
        if (isVisible) {
            fullScreenLoadingDialog.show()
        } else {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun fetchAPI() {
        callNormalWidget()
    }

    override fun scrollToTop() {
        // Runs only while attached and visible; posting waits for pending layout before the smooth
        // scroll to position 0.
        if (!isDetached && isVisible) {
            recyclerView?.post {
                recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    private fun callNormalWidget() {
        // Launched in the view lifecycle scope, so it also ends when the view is destroyed.
        // Success and Error both hide the loading dialog and stop the refresh spinner. Any other
        // result state shows the dialog.
        getHomeWidgetJob = viewLifecycleOwner.lifecycleScope.launch {
            homeWidgetViewModel.getHomeWidget().collect { result ->
                when (result) {
                    is Result.Success -> {
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        submitData(result.data)
                    }

                    is Result.Error -> {
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        showErrorMessage(result.throwable.httpErrorMessage)
                    }

                    else -> {
                        showLoading(true)
                    }
                }
            }
        }
    }

    private fun submitData(homeWidget: HomeCategoryWidgetModel) {
        /**
         * feed bookmark model: widget type 44 is dropped when it has no bookmark items
         */
        homeWidget.categoryWidgetList?.let {
            // Only the first widget with type 44 is examined. For example, [A(type 10), B(type 44,
            // no bookmark items)] becomes [A]. When no type-44 widget exists, nothing is removed.
            // The removal edits the model's own list in place.
            val bookmarkWidget = it.firstOrNull { categoryWinget ->
                categoryWinget.widgetTypeId == 44
            }
            val isBookmarkEmpty = bookmarkWidget?.bookmarkItems.isNullOrEmpty()

            if (isBookmarkEmpty && it.isNotEmpty()) {
                bookmarkWidget?.let { widget -> (it as MutableList<CategoryWidgetModel>).remove(widget) }
            }
        }

        // The reward bar is added only together with the banner, so a model without a banner
        // widget shows neither.
        homeWidget.bannerWidget?.let {
            this@HomeWidgetFragment.bannerAdapter.updateData(it)
            // Each banner change forwards the shown image URL to the shared main view model.
            this@HomeWidgetFragment.bannerAdapter.setBannerListener(object :
                CatalogBannerAdapter.BannerListener {
                override fun onChangeBanner(imageUrl: String) {
                    mainViewModel.apply {
                        setImageBanner(imageUrl)
                    }
                }
            })

            widgetAdapter.addAdapter(bannerAdapter)
            widgetAdapter.addAdapter(rewardBarAdapter)
        }

        // Checked after the bookmark removal, so a list holding only an empty bookmark widget ends
        // up empty and no widget adapter is added.
        if (!homeWidget.categoryWidgetList.isNullOrEmpty()) {
            widgetAdapter.addAdapter(homeWidgetAdapter)

            homeWidgetAdapter.submitList(homeWidget.categoryWidgetList)
        }
    }

    private fun showErrorMessage(message: String) {
        // Skips the toast once the fragment has no activity, since a late error can arrive after
        // detach.
        if (activity == null) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Delivered on the main thread; an event with `isSave` false is ignored, otherwise the feed
     * and the shared balance are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(saveHistoryChapterList: SaveHistoryChapterList) {
        if (saveHistoryChapterList.isSave) {
            fetchAPI()
            MainListener.getInstance().listener.refreshBalance()
        }
    }

    private fun addToLib(recommendationModel: RecommendationModel) {
        // Requires a stored user ID because of the `!!`. The request runs on the IO scheduler and
        // its result is handled on the main scheduler.
        MemberAPI.apiService
            .favStory(
                "TUNWALAI_222",
                UserStorage.melnevexId!!,
                recommendationModel.id.toString()
            )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    // Tracking happens before the view check, so a success is recorded even if the
                    // view is gone; only the snackbar needs the view.
                    AmplitudeTrackingController.trackEvent(
                        eventName = "add_book_to_library",
                        eventValue = AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                            storyId = recommendationModel.id.toString(),
                            writerUserId = recommendationModel.writer?.melnevexNumericId?.toString() ?: "",
                            contentType = AmplitudeTrackingController.ContentType.getContentType(
                                isNovel = recommendationModel.isNovel,
                                isChat = recommendationModel.isChat,
                                isComic = recommendationModel.isComic
                            ),
                            category = recommendationModel.groupId,
                            numOfChapters = recommendationModel.totalStoryNumChapter ?: 0,
                            hasPaidChapters = recommendationModel.isCoin,
                            isBookCompleted = recommendationModel.isEnd,
                            source = AmplitudeTrackingController.EventSource.HOME.source,
                            recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                        ).toJSONObject()

                    )

                    if (view == null) return@onSuccess
                    initSnackBar(getString(R.string.text_snack_fav))
                }
                result.onFailure {
                    if (view == null) return@onFailure
                    initSnackBar(it.localizedMessage ?: it.toString())
                }
            })
    }

    private fun initSnackBar(message: String) {
        // The built-in text is left empty and a custom layout is inserted at index 0 of the
        // snackbar's layout; the duration is 2000 ms.
        val snackbar = Snackbar.make(binding.root, "", 2000)

        val drawable = ContextCompat.getDrawable(snackbar.context, R.drawable.container_snackbar)
        snackbar.view.background = drawable

        val snackView = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        snackView.textViewMessageSnack.text = message

        // The close icon is hidden, so its dismiss listener cannot be reached while it stays GONE.
        snackView.imvCloseSnack.visibility = View.GONE
        snackView.imvCloseSnack.setOnClickListener {
            snackbar.dismiss()
        }

        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(snackView.root, 0)
        snackbar.show()
    }

    private fun checkUserCheckedIn() {
        // The main view model can suppress the whole check-in request through this flag.
        if (mainViewModel.skipDailyCheckInDialog) return

        AppConfig.getInstance().userInfoModel?.let { userInfoModel ->
            MemberAPI.apiService
                .getDailyCheckin(userInfoModel.authorizeModel.melnevexNumericId)
                .subscribeWithResult { result ->

                    result.onSuccess { it ->
                        val dailyApiResult = it as ApiResult<DailyModel>

                        // A response without data ends the check without any preference change or
                        // dialog.
                        val dailyData = dailyApiResult.data
                        if (dailyData == null) return@onSuccess

                        val checkInReward = dailyData.rewards
                        val currentReward = checkInReward.currentReward
                        val nextRewards = checkInReward.nextRewards
                        val previousRewards = checkInReward.previousRewards

                        // All three reward groups must be present; if any is null, nothing is
                        // recorded and no dialog is shown.
                        if (currentReward != null && nextRewards != null && previousRewards != null) {
                            val isClaimed = currentReward.isClaimed

                            // A claimed reward records the check-in in preferences; an unclaimed
                            // one opens the dialog instead.
                            if (isClaimed) {
                                UserPref.setCheckedIn(requireContext())
                            }

                            if (!isClaimed)
                                initCheckinDialog(dailyData)
                        }
                    }

                    result.onFailure {

                    }
                }
        }
    }

    private fun initCheckinDialog(dailyData: DailyModel) {
        if (AppConfig.getInstance().userInfoModel != null) {
            // Shown only when the preference flag is already set, after re-checking login. The
            // root's measured size is handed to the dialog before it is shown.
            if (UserPref.isDailyCheckinAlreadyShown(requireContext())) {

                val dialogFragment = DailyCheckInDialogFragment.newInstance(dailyData)
                dialogFragment.setScreenSize(binding.root.measuredWidth, binding.root.measuredHeight)
                dialogFragment.show(childFragmentManager, "tag_daily_checkin_dialog")

                /**
                 * remember that the daily check-in popup has been shown
                 */
                UserPref.setDailyCheckinIsAlreadyShown(requireContext())
            }
        }
    }

    private fun initValue() {
    }

    companion object {
        /**
         * Stores the type under the same key that `homeWidgetType` reads, which in turn selects
         * the view model's parameter.
         */
        fun newInstance(
            type: HomeWidgetType
        ): Fragment = HomeWidgetFragment().apply {
            arguments = Bundle().apply {
                putSerializable("KEY_HOME_WIDGET_TYPE", type)
            }
        }
    }
}
