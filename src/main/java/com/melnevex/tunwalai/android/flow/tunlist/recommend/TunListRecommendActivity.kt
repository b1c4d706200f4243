/*
 * Shows a paged vertical list of recommended tunlists for the stored user and lets the reader open
 * one or add it to their favorites. onCreate inflates the binding. initView then sets up the
 * toolbar and attaches the adapter, wrapped with a network-state adapter, and initValue collects
 * the recommend view model's paging flow into that adapter. The adapter's callbacks either open
 * the detail screen or show a "more" dialog. That dialog's action sends an analytics event and
 * then runs the favorite request through the other view model. Loading and adding both stop
 * without a message when no user ID is stored.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityTunlistSeeMoreBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListRecommendActivity : BaseActivity() {
    override fun getScreenName() = "TunListRecommendActivity"

    private val binding by lazy {
        ActivityTunlistSeeMoreBinding.inflate(layoutInflater)
    }

    private val tunlistViewModel: TunListViewModel by viewModel()
    private val tunListRecommendViewModel: TunListRecommendViewModel by viewModel()

    private val tunListRecommendAdapter by lazy {
        // Both callbacks compare the stored user ID with the item owner's ID as strings to tell
        // the next screen whether the reader owns the tunlist. A null stored ID never equals a
        // string, so it counts as not the owner.
        TunListRecommendAdapter(object : TunListRecommendAdapter.OnClickListener {
            override fun onItemClick(data: TunListRecommendResponseModel) {
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    this@TunListRecommendActivity,
                    data.id.toString(),
                    UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                    AmplitudeTrackingController.EventSource.TUNLIST_RECOMMEND
                )
            }

            override fun onIconMoreClick(data: TunListRecommendResponseModel) {
                val tunlistId = data.id.toString()
                val model = TunlistFavModel(
                    id = data.id,
                    ownerMelnevexNumericId = data.ownerMelnevexNumericId,
                )

                TunListUtils.showReaderMoreDialog(
                    this@TunListRecommendActivity,
                    supportFragmentManager,
                    tunlistId,
                    UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString()
                ) {
                    // The event is tracked before the favorite request begins, so it is sent even
                    // when no user ID is stored or the request later fails.
                    trackAmplitudeAddTunlistToLibrary(model)

                    addTunListToFavorite(tunlistId)
                }
            }
        })
    }

    /**
     * Both extras are read lazily on first access, which here happens only when an add-to-library
     * event is tracked. A missing bundle, or one of another type, gives null through the safe cast
     * instead of throwing.
     */
    private val eventSource by lazy {
        intent?.getStringExtra("extra_event_source")
    }

    private val amplitudeExtraBundle by lazy {
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.text_tunlist_recommend_title)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = tunListRecommendAdapter.withNetworkStateAdapter(false, false)
    }

    override fun initValue() {
        // The collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        // With no stored user ID the coroutine returns at once and the list stays empty. Otherwise
        // the ID, as the receiver of run, is passed to the view model.
        lifecycleScope.launch {
            (UserStorage.melnevexIdOrNull ?: return@launch).run {
                tunListRecommendViewModel
                    .getTunListRecommendPagingSource(this)
                    .collect { result ->
                        tunListRecommendAdapter.submitData(result)
                    }
            }
        }
    }

    private fun addTunListToFavorite(tunlistId: String) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        // Only a succeeded result shows the confirmation snackbar. Any other result is ignored.
        lifecycleScope.launch {
            tunlistViewModel
                .addTunListToFavorite(melnevexId, tunlistId)
                .collect { result ->
                    if (result.isSucceeded) {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.text_already_added_tunlist_to_favorite)
                        )
                    }
                }
        }
    }

    private fun trackAmplitudeAddTunlistToLibrary(model: TunlistFavModel) {
        // The section sequence comes from the optional story-detail bundle. It is null when the
        // intent carried no such bundle or the bundle lacks that part.
        AmplitudeTrackingController.trackEvent(
            eventName = "add_tunlist_to_library",
            eventValue = AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistId = model.id.toString(),
                writerUserId = model.ownerMelnevexNumericId.toString(),
                tunlistContentType = 1,
                source = eventSource,
                section_seq = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

    companion object {}
}
