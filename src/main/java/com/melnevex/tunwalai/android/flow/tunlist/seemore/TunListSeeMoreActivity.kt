/*
 * Shows a paged vertical list of tun lists for one section, whose id and fallback title come from
 * intent extras. On creation it inflates the binding, wires the toolbar, back button and recycler
 * view, and then loads data only when a section id is present. Two coroutines in lifecycleScope
 * run side by side: one keeps the title updated and the other streams paging data into the
 * adapter. Tapping an item opens the detail screen. The more icon opens a dialog whose callback
 * sends an analytics event and then asks TunListViewModel to add the list to favorites.
 */
package com.melnevex.tunwalai.android.flow.tunlist.seemore

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistSeeMoreBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListSeeMoreActivity : BaseActivity() {

    /**
     * Extras are read lazily on first access, so they must not be touched before the intent is
     * available; each is null when its extra is absent.
     */
    val mSectionId: String? by lazy { intent?.getStringExtra("EXTRA_SECTION_ID") }
    val mTitle: String? by lazy { intent?.getStringExtra("EXTRA_SECTION_TITLE") }
    val eventSource: String? by lazy { intent?.getStringExtra("extra_event_source") }
    /**
     * The safe cast yields null instead of throwing when the extra is missing or of another type.
     */
    val amplitudeExtraBundle: AmplitudeBundle? by lazy { intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle }

    val tunListSeeMoreViewModel by viewModel<TunListSeeMoreViewModel>()
    val tunListViewModel by viewModel<TunListViewModel>()
    val binding: ActivityTunlistSeeMoreBinding by lazy { ActivityTunlistSeeMoreBinding.inflate(layoutInflater) }

    /**
     * Built at construction, so the listener captures this activity. Ownership is decided by
     * comparing the stored user id string with the owner's numeric id as a string; a null stored
     * id never matches.
     */
    val tunlistVerticalAdapter: TunlistVerticalAdapter =
        TunlistVerticalAdapter(object : TunlistVerticalAdapter.OnClickListener {
            override fun onIconMoreClick(data: TunListVerticalModel) {
                val tunListId = data.id.toString()
                val trackingData = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                // The trailing lambda is handed to the dialog; when it runs, the event is tracked
                // before the favorite request starts.
                TunListUtils.showReaderMoreDialog(
                    this@TunListSeeMoreActivity,
                    supportFragmentManager,
                    tunListId,
                    UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString()
                ) {
                    trackAmplitudeAddTunlistToLibrary(trackingData)
                    addTunListToFavorite(tunListId)
                }
            }

            override fun onItemClick(data: TunListVerticalModel) {
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    this@TunListSeeMoreActivity,
                    data.id.toString(),
                    UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                    AmplitudeTrackingController.EventSource.TUNLIST_SEEMORE
                )
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, which uses the binding's views.
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.imageViewBack.setOnClickListener { finish() }
        initRecyclerView()
    }

    override fun initValue() {
        // invoked when has section-id only
        mSectionId?.let { sectionId ->
            lifecycleScope.launch {
                // Every emission overwrites the title; a non-success result falls back to the
                // title extra, which may itself be null.
                tunListSeeMoreViewModel.getSectionTitle(sectionId).collect { result ->
                    binding.textViewTitle.text = if (result is Result.Success) result.data else mTitle
                }
            }

            lifecycleScope.launch {
                // Collection lasts as long as lifecycleScope, and each new PagingData replaces
                // what the adapter shows.
                tunListSeeMoreViewModel.getSectionPagingSource(sectionId)
                    .collect { pagingData ->
                        tunlistVerticalAdapter.submitData(pagingData)
                    }
            }
        }
    }

    fun initRecyclerView() {
        binding.let {
            it.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.recyclerView.adapter = tunlistVerticalAdapter
            // Each call adds another decoration, so this method is meant to run once.
            it.recyclerView.addItemDecoration(
                LineItemDecoration(
                    this,
                    1
                )
            )
        }
    }

    fun addTunListToFavorite(tunlistId: String) {
        // With no stored user id, the method returns without sending any request.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            tunListViewModel.addTunListToFavorite(melnevexId, tunlistId).collect { result ->
                if (result.isSucceeded) {
                    SnackbarUtils.showSnackBarWithIcon(
                        binding.root,
                        getString(R.string.text_already_added_tunlist_to_favorite)
                    )
                }
            }
        }
    }

    fun trackAmplitudeAddTunlistToLibrary(data: TunlistFavModel) {
        // The count is fixed at 1, and the section sequence is null when the bundle or its nested
        // story bundle is missing.
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                data.id.toString(),
                data.ownerMelnevexNumericId.toString(),
                1,
                eventSource,
                amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

    override fun getScreenName(): String {
        return "TunListSeeMoreActivity"
    }

    companion object {
    }
}
