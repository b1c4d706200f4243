/*
 * Displays the signed-in user's purchased-novel history as a paged list that opens a story's
 * detail screen on tap. nxtLoadMore holds the next-page cursor from the last response: the first
 * fetch sends null, and later fetches are triggered by the endless scroll listener only while a
 * cursor exists. Each successful response updates the cursor, hands that response's items to the
 * adapter, and toggles between a total-count label and an empty-state container.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.adapter.NovelItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentNovelPurchasedBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage

class NovelPurchasedFragment : BaseFragment(){

    private lateinit var binding: FragmentNovelPurchasedBinding
    /**
     * Next-page cursor from the last response; it stays null until the first response arrives and
     * becomes null again once the server returns no next page, which halts scroll-triggered loads.
     */
    private var nxtLoadMore : String? = null
    private val mAdapter : NovelItemPurchasedAdapter by lazy {
        NovelItemPurchasedAdapter()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = FragmentNovelPurchasedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {

        binding.recyclerView.apply {
            val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            this.layoutManager = layoutManager
            this.adapter = mAdapter
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(current_page: Int) {
                    // Fires when scrolling nears the list end, but only requests data when the
                    // previous response supplied a next cursor.
                    if (nxtLoadMore != null) fetchData();
                }
            })
        }

        mAdapter.setItemListener(object : NovelItemPurchasedAdapter.Itemlistener{
            override fun itemClick(data: PurchasedItemModel) {

                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    requireContext(),
                    data.storyId.toString(),
                    data.storySubject
                )
            }
        })
        // Initial load runs with nxtLoadMore still null.
        fetchData()
    }

    internal fun fetchData(){
        binding.progressbarLoading.visible()

        // The !! throws if no id is stored; the current cursor selects which page is requested.
        MemberAPI.getApiService().getNovelPurchasedHistory(UserStorage.getMelnevexId()!!,"n",nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver{ r ->
                r.onSuccess { result ->
                    binding.progressbarLoading.gone()

                    nxtLoadMore = result.data.links.nxtPage
                    // The adapter receives only this response's items, as a new mutable copy.
                    mAdapter?.submitList(result.data.items.toMutableList())

                    // A total of zero shows the empty-state container instead of the count.
                    if (result.data.links.total == 0){
                        binding.textViewTotal.gone()
                        binding.emptyContainer.visible()
                    }else{
                        binding.textViewTotal.visible()
                        binding.emptyContainer.gone()
                        // For example, a total of 12 becomes "12 รายการ".
                        binding.textViewTotal.text = result.data.links.total.toString()+" รายการ"
                    }
                }

                // Failure only hides the spinner; nxtLoadMore is left unchanged, so the next
                // scroll-triggered load requests the same page again.
                r.onFailure { error ->
                    binding.progressbarLoading.gone()
                }
            })
    }
}
