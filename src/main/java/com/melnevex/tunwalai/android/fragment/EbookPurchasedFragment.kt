/*
 * Shows the current user's purchased ebooks in a vertical list that loads page by page.
 * onViewCreated calls bindData, which sets up the RecyclerView, an endless-scroll listener and the
 * item click handler, then starts the first fetchData with no cursor. Each response stores the
 * next-page cursor in nxtLoadMore and updates the list, the progress bar and the total or empty
 * state. The scroll listener fetches again only while a cursor remains, so nxtLoadMore is the only
 * state shared between scrolling and loading.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.tunwalai.android.adapter.EbookItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentEbookPurchasedBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class EbookPurchasedFragment : BaseFragment() {
    private lateinit var binding: FragmentEbookPurchasedBinding
    /**
     * Next-page cursor from the last response. It is null before the first load and after the last
     * page.
     */
    private var nxtLoadMore: String? = null
    private val mAdapter by lazy { EbookItemPurchasedAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEbookPurchasedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        binding.recyclerView.apply {
            // Captured inside apply so the scroll listener is built with the same manager instance
            // the RecyclerView uses.
            var linearLayoutManager: LinearLayoutManager? = null
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                    linearLayoutManager = this
                }
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int) {
                    // With no cursor there is no further page, so scrolling does nothing. This
                    // also covers the time before the first response arrives.
                    if (nxtLoadMore != null) {
                        fetchData()
                    }
                }
            })
        }

        mAdapter.setItemListener(object : EbookItemPurchasedAdapter.Itemlistener {
            override fun itemClick(data: PurchasedItemEbookModel) {
                // A purchased ebook whose author is deleted or that is unpublished can't be
                // opened, so the user sees an error sheet instead of the detail screen.
                if (data.isAuthorDeleted || !data.isPublish) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        title = null,
                        description = getString(R.string.txt_ebook_close_purchased)
                    ).show(
                        childFragmentManager,
                        "ErrorBottomSheetDialogFragment"
                    )
                } else {
                    ActivityNavigate.instance.onOpenEbookDetailActivity(
                        requireContext(),
                        data.id.toString(),
                        cardThumbnailImage = data.coverImageUrl
                    )
                }
            }
        })

        // First page request: nxtLoadMore is still null here, so the API gets no cursor.
        fetchData()
    }

    fun fetchData() {
        binding.progressbarLoading.visible()
        EbookWriterAPI.instance.getEbookItemPurchased(
            melnevexNumericId = UserStorage.getMelnevexId()!!,
            nextCursor = nxtLoadMore
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(completion = { result ->
                if (result.isSuccess) {
                    // This can't throw, because isSuccess was checked just above.
                    val dataModel = result.getOrThrow()
                    binding.progressbarLoading.gone()
                    nxtLoadMore = dataModel.data.links.nxtPage
                    // Only this response's items are passed to submitList, not merged with earlier
                    // pages here.
                    mAdapter.submitList(dataModel.data.items.toMutableList())

                    // A total of 0 hides the count and shows the empty container. Otherwise the
                    // count is shown with a fixed label after it, for example "12 รายการ".
                    if (dataModel.data.links.total == 0) {
                        binding.textViewTotal.gone()
                        binding.emptyContainer.visible()
                    } else {
                        binding.textViewTotal.visible()
                        binding.emptyContainer.gone()
                        binding.textViewTotal.text = "${dataModel.data.links.total} รายการ"
                    }
                }
                result.exceptionOrNull()?.let {
                    // On failure only the spinner is hidden; the list and the cursor stay as they
                    // were, so a later scroll retries with the same cursor.
                    binding.progressbarLoading.gone()
                }
            }))
    }
}
