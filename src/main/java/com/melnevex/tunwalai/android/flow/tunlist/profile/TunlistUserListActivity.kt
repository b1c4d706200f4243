/*
 * Shows one user's tunlists in a vertical list, loaded once from the catalog API with the writer
 * id taken from the launching intent. onCreate inflates the binding, and then initView sets up the
 * toolbar. initValue then builds the adapter, attaches it to the RecyclerView and starts the
 * fetch, so the adapter exists before the result can arrive. Tapping a row opens the detail
 * screen. The more icon opens the reader dialog, and its callback adds the tunlist to favorites
 * through the view model, showing a snackbar on success.
 */
package com.melnevex.tunwalai.android.flow.tunlist.profile

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistUserListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunlistUserListActivity : BaseActivity() {

    companion object {}

    lateinit var binding: ActivityTunlistUserListBinding

    /**
     * Intent extras are read lazily on first use, and each falls back to a default when missing;
     * the owner name is used only in the toolbar title.
     */
    private val ownerName: String by lazy {
        intent?.getStringExtra("extra_tunlist_owner") ?: ""
    }

    /**
     * Forwarded unchanged to both the reader dialog and the detail screen; it is false when the
     * extra is absent.
     */
    private val isOwner: Boolean by lazy {
        intent?.getBooleanExtra("EXTRA_IS_OWNER", false) ?: false
    }

    /**
     * Sent as the only argument of getProfileTunlist; if the extra is missing, the empty default
     * is passed to the request as is.
     */
    private val isWriterId: String by lazy {
        intent?.getStringExtra("EXTRA_IS_ID") ?: ""
    }

    /**
     * Stays null until initValue runs, which is why the fetch callback calls it with a safe call.
     */
    private var mAdapter: TunlistUserListAdapter? = null

    private val tunlistViewModel by viewModel<TunListViewModel>()

    override fun getScreenName(): String = "TunlistUserListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit and initView reads it, so it must be assigned before initView or
        // an UninitializedPropertyAccessException is thrown.
        binding = ActivityTunlistUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = "ธัญลิสต์ของ $ownerName"
    }

    override fun initValue() {
        mAdapter = TunlistUserListAdapter().apply {

            setOnEventListener(object : TunlistUserListAdapter.Listener {
                override fun onShare(id: String) {

                    // The trailing lambda is the dialog's favorite action, and it passes the same
                    // id on to addTunListToFavorite.
                    TunListUtils.showReaderMoreDialog(
                        this@TunlistUserListActivity,
                        supportFragmentManager,
                        id,
                        isOwner
                    ) {
                        addTunListToFavorite(id)
                    }
                }

                override fun onItemClick(id: String) {
                    ActivityNavigate.getInstance().openTunlistDetailActivity(
                        this@TunlistUserListActivity,
                        id,
                        isOwner,
                        AmplitudeTrackingController.EventSource.TUNLIST_USER_LIST
                    )
                }
            })

        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        fetchData()
    }

    private fun fetchData() {

        // The subscription is registered in compositeDisposable as soon as it starts, so it can be
        // disposed with the activity; the request runs on the io scheduler and the result arrives
        // on the main scheduler, where the adapter may be touched.
        CatalogV2API.getApiService().getProfileTunlist(isWriterId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<PagedTunListModel<TunListResponseModel>>>() {
                override fun onComplete(result: ApiResult<PagedTunListModel<TunListResponseModel>>) {
                    // A null items list leaves the adapter untouched, while an empty list replaces
                    // the rows with nothing.
                    result.data.items?.let { items ->
                        mAdapter?.bindData(items)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Load failures are ignored; the list keeps its current content.
                }

            })
    }

    private fun addTunListToFavorite(tunListId: String) {
        // Without a stored melnevex id nothing is sent and no message is shown.
        UserStorage.getMelnevexIdOrNull()?.let {
            // lifecycleScope cancels this collection when the activity is destroyed.
            lifecycleScope.launch {
                // Every emission is checked, and only succeeded ones show the snackbar; any other
                // result is dropped without a message.
                tunlistViewModel.addTunListToFavorite(it, tunListId).collect {
                    if (it.isSucceeded) {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.text_already_added_tunlist_to_favorite)
                        )
                    }
                }
            }
        }
    }

}
