/*
 * Shows the signed-in member's purchased comic history in a vertical list, with paging and an
 * empty state. initView sets up the RecyclerView, the scroll listener and the item click handler,
 * then starts the first fetchData call. Each fetchData response stores the next-page cursor in
 * nxtLoadMore, fills the adapter, and toggles the total label and the empty container. Scrolling
 * near the end calls fetchData again only while a cursor is stored.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.adapter.ComicItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentComicPurchasedBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class ComicPurchasedFragment : BaseFragment() {

    private lateinit var binding: FragmentComicPurchasedBinding

    /**
     * Cursor for the next page. It is null before the first response and whenever the server sends
     * no next page, which stops further loads from scrolling.
     */
    private var nxtLoadMore: String? = null

    private val mAdapter by lazy {
        ComicItemPurchasedAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = FragmentComicPurchasedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.recyclerView.apply {
            val lnMgr = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            layoutManager = lnMgr
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(lnMgr) {
                override fun onLoadMore(page: Int) {
                    // A null cursor means no further page, so the scroll trigger does nothing.
                    if (nxtLoadMore != null) fetchData()
                }
            })
        }

        mAdapter.setItemListener(object : ComicItemPurchasedAdapter.Itemlistener {
            override fun itemClick(data: PurchasedItemModel) {
                ActivityNavigate.getInstance()
                    .onOpenComicStoryDetailActivity(
                        requireContext(),
                        data.storyId.toString(),
                        data.storySubject
                    )
            }
        })

        // The first call runs with nxtLoadMore still null.
        fetchData()
    }

    fun fetchData() {
        binding.progressbarLoading.visible()
        // This requires a stored member id; the !! throws if getMelnevexId returns null.
        MemberAPI.apiService.getNovelPurchasedHistory(UserStorage.getMelnevexId()!!, "c", nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver(completion = { result ->
                if (result.isSuccess) {
                    val apiResult = result.getOrThrow()

                    binding.progressbarLoading.gone()
                    // The server's nxtPage replaces the cursor, so the next fetch asks for the
                    // following page.
                    nxtLoadMore = apiResult.data.links.nxtPage
                    mAdapter?.submitList(apiResult.data.items.toMutableList())

                    // A total of 0 shows the empty container. Otherwise the label shows the count
                    // plus a fixed suffix; for example, a total of 3 gives "3 รายการ".
                    if (apiResult.data.links.total == 0) {
                        binding.textViewTotal.gone()
                        binding.emptyContainer.visible()
                    } else {
                        binding.textViewTotal.visible()
                        binding.emptyContainer.gone()
                        binding.textViewTotal.text =
                            "${apiResult.data.links.total} รายการ"
                    }

                }

                result.exceptionOrNull()?.let {
                    // On failure the spinner is hidden, and the list and cursor stay as they were.
                    binding.progressbarLoading.gone()
                }
            }))
    }
}
