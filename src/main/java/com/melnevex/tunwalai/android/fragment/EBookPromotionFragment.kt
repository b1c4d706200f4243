package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.adapter.PromotionEBookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.EbookPromotionFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows a paged grid of ebook flash-sale promotions, fetched TAKE_LENGTH items at a time and
 * appended to one adapter list.
 */
class EBookPromotionFragment : BaseFragment(), NavHomeInterface {
    private lateinit var recyclerViewScrollListener: EndlessRecyclerOnScrollListener
    /**
     * Offset of the next page to request; it advances only after a full page arrives and returns
     * to 0 on a clear or refresh.
     */
    var start = 0
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }
    /**
     * Items from all loaded pages in order. The adapter is handed this list after every successful
     * response.
     */
    var ebookFlashSaleList: MutableList<EBookFlashSalePromotionInfo>? = mutableListOf()
    private val eBookPromotionListAdapter: PromotionEBookAdapter by lazy {
        PromotionEBookAdapter()
    }

    /**
     * Gates fetching: while false, callServiceGetEbookFlashSale sends nothing unless it is a
     * refresh, which sets it back to true.
     */
    private var canLoadMore = true
    /**
     * Raised on each refresh. Callbacks compare it with the value captured at request time and
     * ignore stale replies. For example, a page requested at generation 2 that returns after a
     * pull-to-refresh has raised it to 3 is dropped.
     */
    private var loadGeneration = 0
    private var mSort = Sort.BY_DATE
    private val binding by FragmentViewBindingDelegate(EbookPromotionFragmentBinding::bind)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ebook_promotion_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GATrackingController.instant.tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.PROMOTION_EBOOK.screenName)

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once because progressBar shows loading instead.
            binding.swipeRefreshLayout.isRefreshing = false
            callServiceGetEbookFlashSale(true)
        }

        eBookPromotionListAdapter.setOnItemClickListener(object : PromotionEBookAdapter.OnClickItemEBook {
            override fun onPurchaseClick(id: String, androidBundle: String, title: String, imageUrl: String) {

            }

            override fun onEbookClick(view: View, info: EBookFlashSalePromotionInfo?) {
                // A null item or id opens the detail screen with an empty id string.
                ActivityNavigate.instance.onOpenEbookDetailActivity(
                    requireActivity(),
                    info?.id?.toString() ?: "",
                    null, info?.coverImageUrl, null,
                    AmplitudeTrackingController.EventSource.CATEGORY_LIST
                )
            }
        })

        binding.recyclerViewBookPromotionList.adapter = eBookPromotionListAdapter

        val listLayoutManager = binding.recyclerViewBookPromotionList.layoutManager
        recyclerViewScrollListener = object : EndlessRecyclerOnScrollListener(listLayoutManager) {
            // The page number is ignored; the offset comes from start.
            override fun onLoadMore(page: Int) {
                callServiceGetEbookFlashSale(false)
            }

            override fun onScrollToTop() {
                callServiceGetEbookFlashSale(true)
            }
        }
        binding.recyclerViewBookPromotionList.addOnScrollListener(recyclerViewScrollListener)

        // The first load is not a refresh, so it clears the list by hand and keeps the current
        // generation.
        mSort = Sort.BY_DATE
        clearList()
        callServiceGetEbookFlashSale(false)
    }

    fun clearUIState() {

    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        // The stored flag is cleared by callServiceGetEbookFlashSale, so one set flag causes at
        // most one reload here.
        if (activity != null && UserPref.shouldRefreshEbookPromotion(activity)) {
            clearList()
            callServiceGetEbookFlashSale(true)
        }
    }

    private fun clearList() {
        ebookFlashSaleList?.clear()
        start = 0
        canLoadMore = true
    }

    private fun callServiceGetEbookFlashSale(isRefresh: Boolean) {
        // Every fetch attempt, even one skipped by canLoadMore, clears the pending-refresh flag.
        activity?.let { UserPref.setShouldRefreshEbookPromotion(it, false) }
        if (isRefresh) {
            loadGeneration++
            canLoadMore = true
            start = 0
            // Also resets the scroll listener's stored item count, so its paging starts over with
            // the emptied list.
            recyclerViewScrollListener.resetPreviousItemCount()
            ebookFlashSaleList?.clear()
        }

        if (canLoadMore) {
            binding.progressBar.visibility = View.VISIBLE
            // Cleared before the request so scroll, refresh or resume calls made while it is in
            // flight skip the fetch. A full page or a failed request sets it back to true.
            canLoadMore = false
            val generation = loadGeneration
            // The user id falls back to 0 when no user info or authorize model is available.
            EbookWriterAPI.getInstance().getEbookFlashSaleAll(TAKE_LENGTH, start, userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                    mSort.value, object : IRequestListener<ApiResult<EBookFlashSalePromotionList>> {
                override fun onComplete(result: ApiResult<EBookFlashSalePromotionList>) {
                    if (generation != loadGeneration) return
                    // Runs only when the first page comes back empty. It switches the grid to one
                    // column and gives the empty view a message and a button that moves the shared
                    // bottom navigation to the EBOOK tab.
                    if(result.data.items.size == 0 && start == 0){
                        fitViewCenter()
                        eBookPromotionListAdapter.emptyText = "ยังไม่มีโปรโมชันในขณะนี้"
                        eBookPromotionListAdapter.setEmptyButtonText("เลือกซื้ออีบุ๊กในราคาปกติ", object : EmptyItemListViewHolder.OnButtonClickListener {
                            override fun onClick() {
                                mainActivityViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
                            }
                        })
                    }
                    binding.progressBar.visibility = View.GONE
                    // With TAKE_LENGTH 10, a page of 10 items moves start from 0 to 10 and allows
                    // another fetch. A page of 7 stops paging until a refresh.
                    if (result.data.items.size == TAKE_LENGTH) {
                        start += TAKE_LENGTH
                        canLoadMore = true
                    } else canLoadMore = false


                    ebookFlashSaleList?.addAll(result.data.items)
                    // The whole list is rebound and fully redrawn, not only the appended range.
                    eBookPromotionListAdapter.info = ebookFlashSaleList ?: emptyList()
                    eBookPromotionListAdapter.notifyDataSetChanged()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    if (generation != loadGeneration) return
                    // A failure reopens loading with start unchanged, so the next scroll or
                    // refresh asks for the same page again.
                    canLoadMore = true
                    binding.progressBar.visibility = View.GONE
                    // The message is shown only while the fragment is still attached to an
                    // activity.
                    if (activity != null)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()


                }
            })
        }
    }

    // Single column so the empty view spans the whole list
    fun fitViewCenter() {
        // The span count is never set back here, so it stays at one column after the empty case.
        val manager = binding.recyclerViewBookPromotionList.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanCount = 1
        }
    }

    override fun scrollToTop() {
        binding.recyclerViewBookPromotionList.scrollBy(0, 1)
        binding.recyclerViewBookPromotionList.smoothScrollToPosition(0)
        recyclerViewScrollListener.scrollToTop()
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the tab change reaches the
     * activity's navigation.
     */
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * value is sent to the API as the sort parameter. Only BY_DATE is ever assigned.
     */
    enum class Sort(val value: Int) {
        BY_DATE(0), BY_PRICE(1)
    }

    companion object {
        /**
         * Page size for each request. A response of exactly this size is read as meaning more
         * items may follow.
         */
        const val TAKE_LENGTH = 10

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): Fragment {

            val args = Bundle()
            val fragment = EBookPromotionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
