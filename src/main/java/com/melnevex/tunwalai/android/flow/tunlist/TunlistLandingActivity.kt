/*
 * Hosts the list landing screen, with four sections: an editors'-pick looping pager with a fetched
 * title, a horizontal recommend row, and a paged vertical list whose sort order comes from a
 * bottom-sheet picker. onCreate inflates the binding, then initView attaches adapters and
 * listeners before initValue starts the collectors, so every adapter is in place when data
 * arrives. All three adapters share one click behaviour: open the detail screen, or show the
 * reader menu, whose add action tracks the event and then saves the favourite. selectedPosition
 * ties the sort label, the filter and swipe-refresh reloads together.
 */
package com.melnevex.tunwalai.android.flow.tunlist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistLandingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListEditorsPickPagerAdapter
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.viewpager.ScalePageTransformer
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunlistLandingActivity : BaseActivity() {

    private val binding by lazy {
        ActivityTunlistLandingBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: getFilterFromPosition maps the same indices, so 0 is New, 1 RecentlyUpdated,
     * 2 MostFollowed and 3 MostLiked; reordering one without the other shows a label that doesn't
     * match the loaded list.
     */
    private val sortingList by lazy {
        listOf(
            getString(R.string.text_tunlist_landing_sorting_publish),
            getString(R.string.text_tunlist_landing_sorting_update),
            getString(R.string.text_tunlist_landing_sorting_add_to_favorite),
            getString(R.string.text_tunlist_landing_sorting_like)
        )
    }
    /**
     * Index into sortingList; starts at 0, matching the New filter that initValue loads by
     * default, and is reused by swipe refresh to reload with the current sort.
     */
    private var selectedPosition = 0

    /**
     * Holds the only coroutine allowed to feed the vertical adapter, so a new sort can cancel the
     * old stream before starting its own.
     */
    private var tunListAllFilteredJob: Job? = null

    private val tunListLandingViewModel: TunListLandingViewModel by viewModel()
    private val tunlistViewModel: TunListViewModel by viewModel()

    private val itemDecoration: LineItemDecoration by lazy {
        LineItemDecoration(this, 1)
    }

    /**
     * Read lazily from the launching intent and passed into library tracking; null when the extra
     * is absent.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra("extra_event_source")
    }

    /**
     * Optional tracking context from the launcher, forwarded to the see-all screen and to the
     * library event's section sequence.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }

    private val viewPagerEditorsPickAdapter = TunListEditorsPickPagerAdapter(object :
        TunListEditorsPickPagerAdapter.OnClickListener {

        // The ownership flag compares the stored user id string with the owner's id as a string;
        // with no stored user the result is null, so the flag is false.
        override fun onItemClick(data: TunListResponseModel) {
            ActivityNavigate.getInstance()
                .openTunlistDetailActivity(
                    this@TunlistLandingActivity, data.id.toString(),
                    UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                    AmplitudeTrackingController.EventSource.TUNLIST_LANDING
                )
        }

        // The callback given to the reader menu runs only when its add action is chosen: it tracks
        // first, then saves; the save itself is skipped when no user id is stored.
        override fun onIconMoreClick(data: TunListResponseModel) {
            val melnevexId = UserStorage.getMelnevexIdOrNull()
            val tunlistId = data.id.toString()
            val tunlistFavModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
            TunListUtils.showReaderMoreDialog(
                this@TunlistLandingActivity,
                supportFragmentManager,
                tunlistId,
                melnevexId == data.ownerMelnevexNumericId.toString()
            ) {
                trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                addTunListToFavorite(tunlistId)
            }
        }
    })
    /**
     * Same click behaviour as the pager adapter, applied to the horizontal model type.
     */
    private val tunListRecommendAdapter =
        TunlistHorizontalAdapter(object : TunlistHorizontalAdapter.OnClickListener {

            override fun onItemClick(data: TunListHorizontalModel) {
                ActivityNavigate.getInstance()
                    .openTunlistDetailActivity(
                        this@TunlistLandingActivity, data.id.toString(),
                        UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                        AmplitudeTrackingController.EventSource.TUNLIST_LANDING
                    )
            }

            override fun onIconMoreClick(data: TunListHorizontalModel) {
                val melnevexId = UserStorage.getMelnevexIdOrNull()
                val tunlistId = data.id.toString()
                val tunlistFavModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                TunListUtils.showReaderMoreDialog(
                    this@TunlistLandingActivity,
                    supportFragmentManager,
                    tunlistId,
                    melnevexId == data.ownerMelnevexNumericId.toString()
                ) {
                    trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                    addTunListToFavorite(tunlistId)
                }
            }
        })

    /**
     * Same click behaviour again, for the paged vertical list.
     */
    private val tunListAllFilteredAdapter =
        TunlistVerticalAdapter(object : TunlistVerticalAdapter.OnClickListener {

            override fun onItemClick(data: TunListVerticalModel) {
                ActivityNavigate.getInstance()
                    .openTunlistDetailActivity(
                        this@TunlistLandingActivity, data.id.toString(),
                        UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                        AmplitudeTrackingController.EventSource.TUNLIST_LANDING
                    )
            }

            override fun onIconMoreClick(data: TunListVerticalModel) {
                val melnevexId = UserStorage.getMelnevexIdOrNull()
                val tunlistId = data.id.toString()
                val tunlistFavModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                TunListUtils.showReaderMoreDialog(
                    this@TunlistLandingActivity,
                    supportFragmentManager,
                    tunlistId,
                    melnevexId == data.ownerMelnevexNumericId.toString()
                ) {
                    trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                    addTunListToFavorite(tunlistId)
                }
            }
        })

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded, so pulling down inside
     * the collapsed layout scrolls instead of refreshing.
     */
    private val appBarStateListener =
        object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // While a refresh is in progress the enabled flag is left alone, so collapsing the
                // bar cannot disable the refresh that is running.
                if (binding.swipeRefreshLayout.isRefreshing) return
                binding.swipeRefreshLayout.isEnabled = (state == State.EXPANDED)
            }
        }

    override fun getScreenName() = "TunlistLandingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initView, which reaches every view through the same lazily inflated
        // binding.
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tunlist_landing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_create_tunlist -> {
                startActivity(Intent(this@TunlistLandingActivity, TunlistCreateActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun initView() {
        //setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //setup swipe refresh listener
        binding.swipeRefreshLayout.isEnabled =
            (appBarStateListener.getState() == AppBarStateChangeListener.State.EXPANDED)
        // The spinner is cleared at once; each section then reloads, with the list keeping the
        // sort chosen in selectedPosition.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            getTunListEditorsPickName()
            getTunListEditsPickList()
            getTunListRecommend()
            getTunListAllFiltered(getFilterFromPosition(selectedPosition))
        }

        binding.appBar.addOnOffsetChangedListener(appBarStateListener)

        initEditorsPickSection()
        initRecommendSection()
        initLandingAllSection()
        initSortingFilter()
    }

    /**
     * Runs after initView so each collector finds its adapter already attached; the list load uses
     * the default New filter, which matches selectedPosition 0.
     */
    override fun initValue() {
        getTunListEditorsPickName()
        getTunListEditsPickList()
        getTunListRecommend()
        getTunListAllFiltered()
    }

    private fun getTunListEditorsPickName() {
        lifecycleScope.launch {
            // Any result other than Success, including errors, falls back to the built-in section
            // title.
            tunListLandingViewModel.tunListEditorsPickName.collect {result ->
                if (result is Result.Success) {
                    binding.textViewEditorPickTitle.text = result.data
                }
                else {
                    binding.textViewEditorPickTitle.text = getString(R.string.text_tunlist_landing_editors_pick)
                }
            }
        }
    }

    private fun getTunListEditsPickList() {
        lifecycleScope.launch {
            tunListLandingViewModel.tunListEditorsPickList.collect{ result ->
                if (result is Result.Success) {
                    // A null or empty item list skips this emission and leaves the pager showing
                    // whatever it had before.
                    result.data.items?.let { items ->
                        if (items.isNullOrEmpty()) return@collect
                        viewPagerEditorsPickAdapter.submitData(items) {
                            // Posted so the jump runs after the pager has taken the new items.
                            binding.viewPagerEditorsPick.post {
                                // start the looping pager near its middle, aligned to the first item
                                val realPosition = 1073741823
                                // Rounds down to a multiple of the item count so the start page is
                                // the first item: with 5 items, 1073741823 % 5 is 3, giving page
                                // 1073741820; setCurrentItem with false jumps there without
                                // animation.
                                val currentPos = realPosition - (realPosition % items.size)
                                binding.viewPagerEditorsPick.setCurrentItem(currentPos, false)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getTunListRecommend() {
        lifecycleScope.launch {
            tunListLandingViewModel.getTunListRecommend(UserStorage.getMelnevexIdOrNull()).collect { result ->
                if (result is Result.Success) {
                    // The list is submitted even when empty, so stale items are replaced;
                    // visibility is then set from the same data.
                    tunListRecommendAdapter.submitData(result.data)
                    if (result.data.isNotEmpty()) {
                        binding.layoutHeaderRecommend.visible()
                        binding.recyclerViewRecommend.visible()
                    }
                    else {
                        binding.recyclerViewRecommend.gone()
                        binding.layoutHeaderRecommend.gone()
                    }
                }
                else if (result is Result.Error) {
                    binding.recyclerViewRecommend.gone()
                    binding.layoutHeaderRecommend.gone()
                }
            }
        }
    }

    /**
     * Defaults to New, the filter for position 0, which initValue relies on for the first load.
     */
    private fun getTunListAllFiltered(filter: TunListFilter = TunListFilter.New) {
        // Cancelling first stops the previous sort's stream from submitting pages after the new
        // one starts.
        tunListAllFilteredJob?.cancel()
        tunListAllFilteredJob = lifecycleScope.launch {
            // Clears the old sort's rows at once so they are not shown while the new pages load.
            tunListAllFilteredAdapter.submitData(PagingData.empty())
            // collectLatest drops an unfinished submit when a newer PagingData arrives, so only
            // the latest stream reaches the adapter.
            tunListLandingViewModel.getTunListFiltered(filter).collectLatest { data ->
                tunListAllFilteredAdapter.submitData(data)
            }
        }
    }

    private fun initEditorsPickSection() {
        binding.viewPagerEditorsPick.apply {
            adapter = viewPagerEditorsPickAdapter
            // The transformer gets the adapter's item count as of this call, which is before
            // initValue has submitted any pager data.
            setPageTransformer(ScalePageTransformer(viewPagerEditorsPickAdapter.itemCount))
            // Keeps three pages laid out on each side of the current one, so neighbouring pages
            // are ready for the transformer.
            offscreenPageLimit = 3
        }
        binding.editorsPickSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().openTunlistSeeAllActivity(this@TunlistLandingActivity, "1", null,
                AmplitudeTrackingController.EventSource.TUNLIST_LANDING, amplitudeExtraBundle)
        }
    }

    private fun initRecommendSection() {
        binding.recyclerViewRecommend.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewRecommend.adapter = tunListRecommendAdapter
        binding.recommendSeeAll.setOnClickListener {
            startActivity(Intent(this, TunListRecommendActivity::class.java))
        }
    }

    private fun initLandingAllSection() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The recycler receives the wrapped adapter returned by withNetworkStateAdapter, not the
        // bare one; paging data still goes to tunListAllFilteredAdapter.
        binding.recyclerView.adapter = tunListAllFilteredAdapter.withNetworkStateAdapter()
        // Added once here; calling this setup again would stack another decoration.
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    private fun initSortingFilter() {
        binding.dropdownSorting.setOnClickListener {
            val data = RadioListBottomSheet.RadioListBottomSheetData(getString(R.string.text_tunlist_landing_sorting_dialog_header), sortingList)
            // The sheet opens with the current sort checked.
            val bottomSheet = RadioListBottomSheet.newInstance(data, selectedPosition)
            bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    // Position, label and reload are updated together so the three never disagree;
                    // reloading cancels the previous list job.
                    selectedPosition = position
                    binding.dropdownSorting.text = sortingList[position]
                    getTunListAllFiltered(getFilterFromPosition(position))
                }
            })
            bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
        }
        // Sets the starting label from selectedPosition before any choice is made.
        binding.dropdownSorting.text = sortingList[selectedPosition]
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // With no stored user id nothing is sent and nothing is shown.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect {
                // Only success gives feedback; a failed result is collected and ignored here.
                if (it.isSucceeded) {
                    SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.text_already_added_tunlist_to_favorite))
                }
            }
        }
    }

    /**
     * Any index outside 0 to 3 falls back to New rather than failing.
     */
    private fun getFilterFromPosition(position: Int) = when (position) {
        0 -> TunListFilter.New
        1 -> TunListFilter.RecentlyUpdated
        2 -> TunListFilter.MostFollowed
        3 -> TunListFilter.MostLiked
        else -> TunListFilter.New
    }

    /**
     * Sends the library event with both ids as strings, the launch's event source and, when the
     * launching bundle and its nested bundle exist, their section sequence; otherwise that field
     * is null.
     */
    private fun trackAmplitudeAddTunlistToLibrary(tunlistFavModel: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistFavModel.id.toString(),
                tunlistFavModel.ownerMelnevexNumericId.toString(),
                1,
                eventSource,
                amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

    companion object {}
}
