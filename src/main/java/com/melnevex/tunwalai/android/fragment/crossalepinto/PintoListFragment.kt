/*
 * Shows a paged list of ebooks for one id, in one of two modes chosen by navigate. The fragment
 * reads its id and mode from the arguments and sets up a vertical RecyclerView with an
 * endless-scroll listener. Each fetch asks either the catalog story endpoint or the ebook-writer
 * endpoint for a page of items. A non-empty page passes its ids to bindPinto, which sends a filter
 * query to the cross-sale API and hands the result to the adapter. nxtLoadMore is the page counter
 * shared by both branches, and any failure hides the progress bar and opens an error bottom sheet.
 */
package com.melnevex.tunwalai.android.fragment.crossalepinto

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.adapter.PintoListItemAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentPintoListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.AnalyticFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import org.json.JSONArray

class PintoListFragment : AnalyticFragment() {

    /**
     * Id sent with every page request; it stays empty until newInstance or the arguments set it.
     */
    private var mId = ""
    /**
     * A value of 0 selects the CatalogV2API story request, and any other value selects the
     * EbookWriterAPI request.
     */
    private var navigate = 0

    private val mAdapter: PintoListItemAdapter by lazy { PintoListItemAdapter() }

    private var canLoadMore = true
    /**
     * Page number for the next request. It starts at 1 and only goes up after a page that has
     * items, so after an empty page the next scroll asks for the same page again.
     */
    private var nxtLoadMore = 1

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view every
     * time.
     */
    private val binding: FragmentPintoListBinding by lazy { FragmentPintoListBinding.inflate(layoutInflater) }

    override fun getScreenName(): String {
        return "PintoListFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A value in the Bundle wins; if a key is missing, the field keeps what newInstance
            // stored.
            mId = it.getString(ARG_ID) ?: mId
            navigate = it.getInt(ARG_NAVIGATE, navigate)
        }
        initValue()
    }

    override fun onResume() {
        super.onResume()
        if (null != mAdapter) {
            // Redraws the rows already loaded when the fragment comes back, and does nothing while
            // the list is empty.
            if (mAdapter.itemCount > 0) {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    internal fun initValue() {

        val mRecyclerView = binding.recyclerView
        // The binding outlives a recreated view, so a RecyclerView that already has an adapter is
        // left alone; this stops a second scroll listener and a repeated first fetch.
        if (mRecyclerView.adapter != null) return

        val _mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = _mLayoutManager
        mRecyclerView.adapter = mAdapter
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRecyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(_mLayoutManager) {
            // currentPage is ignored here; fetchData pages by nxtLoadMore instead.
            override fun onLoadMore(currentPage: Int) {
                fetchData()
            }
        })
        fetchData()
    }

    fun fetchData() {
        if (navigate == 0) {
            val mProgressBar: ProgressBar = binding.progressBar
            mProgressBar.visible()
            // Each subscription is added to compositeDisposable, so it can be disposed together
            // with the fragment's other requests.
            CatalogV2API.apiService.getPintoStory(storyId = mId, page = nxtLoadMore, take = TAKE_LENGTH)
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                    override fun onComplete(result: ApiResult<PintoListModel>) {
                        mProgressBar.gone()
                        // For example, if page 1 returns 10 items, nxtLoadMore becomes 2 and the
                        // 10 ids go on to bindPinto.
                        val items = result.data.items
                        if (items.isNotEmpty()) {
                            // next page to request
                            nxtLoadMore++
                            val res = items.map { it.id }
                            bindPinto(res)
                        } else {
                            mProgressBar.gone()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        mProgressBar.gone()
                        showErrorDialog(getString(R.string.text_error_dialog_title), errorInfo.message)
                    }
                })

        } else {
            val mProgressBar = binding.progressBar
            mProgressBar.visible()
            EbookWriterAPI.getInstance().getAllMyEBookPintoThumbnail(
                mId,
                nxtLoadMore,
                TAKE_LENGTH,
                object : IRequestListener<ApiResult<PintoListModel>> {
                    // On success this branch leaves the progress bar visible, and bindPinto hides
                    // it once the ebook query finishes.
                    override fun onComplete(result: ApiResult<PintoListModel>) {
                        val items = result.data.items
                        if (items.isNotEmpty()) {
                            // next page to request
                            nxtLoadMore++
                            val res = items.map { it.id }
                            bindPinto(res)
                        } else {
                            mProgressBar.gone()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        mProgressBar.gone()
                        showErrorDialog(getString(R.string.text_error_dialog_title), errorInfo.message)
                    }
                }
            )
        }
    }

    fun bindPinto(res: List<String?>) {
        // The ids become a JSON array literal inside the variables string. For example, ids a and
        // b give { "filter": { "whitelistIds" : ["a","b"] } }, so the query returns only those
        // ebooks.
        val array = JSONArray(res)
        val dataModal = DataModal(
            query = "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            variables = "{ \"filter\": { \"whitelistIds\" : $array } }"
        )
        PintoCrossSaleApi.apiService.pathQueryManyPinto(dataModal)
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver {
                    result ->
                result.onSuccess {
                    binding.progressBar.gone()
                    // Both success and failure hide the progress bar that fetchData showed.
                    mAdapter.bindData(it.data.ebooks.edges)
                }
                result.onFailure {
                    binding.progressBar.gone()
                    showErrorDialog(getString(R.string.text_error_dialog_title), it.message)
                }
            }
            )
    }

    /**
     * Shows the message in a bottom sheet on childFragmentManager, and the optional listener runs
     * when the sheet is dismissed.
     */
    private fun showErrorDialog(title: String?, message: String?, listener: DialogInterface.OnDismissListener? = null) {
        val dialog = ErrorBottomSheetDialogFragment.newInstance(title, message)
            .apply { setOnDismissListener(listener) }
        dialog.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    companion object {
        /**
         * Page size sent to both page endpoints.
         */
        private const val TAKE_LENGTH = 10

        private const val ARG_ID = "arg_id"
        private const val ARG_NAVIGATE = "arg_navigate"

        /**
         * The id and mode are stored in fields and in the arguments Bundle.
         */
        fun newInstance(ids: String, navigate: Int): PintoListFragment {
            val cFragment = PintoListFragment()
            val b = Bundle()
            cFragment.mId = ids
            cFragment.navigate = navigate
            // The Bundle copies are what onViewCreated reads back, because arguments survive the
            // fragment being recreated and the plain fields do not.
            b.putString(ARG_ID, ids)
            b.putInt(ARG_NAVIGATE, navigate)
            cFragment.arguments = b
            return cFragment
        }
    }
}
