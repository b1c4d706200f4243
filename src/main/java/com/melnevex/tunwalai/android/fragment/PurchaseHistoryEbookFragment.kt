/*
 * Shows the user's ebook purchase history as a paged list that loads more as the user scrolls.
 * Once the view exists, the fragment requests the first page and sets up the RecyclerView with an
 * adapter, a divider and a scroll listener that asks for the next page. Each request sends the
 * stored user id, a page size of TAKE_COUNT and an offset held in skipValue. The canLoadMore flag
 * blocks new requests while one is in flight and stops loading once a short page arrives.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PurchaseHistoryEbookModel
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryEbookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPurchaseHistoryEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage

class PurchaseHistoryEbookFragment : Fragment() {

    companion object {
        /**
         * Attaches an empty arguments bundle; nothing in the fragment reads arguments.
         */
        fun newInstance(): Fragment {
            val fragment = PurchaseHistoryEbookFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * Page size sent with each request; a reply of exactly this many items is taken to mean
         * more may follow.
         */
        const val TAKE_COUNT = 20
    }

    /**
     * Offset of the next page to fetch, moving 0, 20, 40 as full pages arrive.
     */
    private var skipValue = 0
    /**
     * False while a request is pending and after a short page, so scroll callbacks then do
     * nothing.
     */
    private var canLoadMore = true
    private val binding:FragmentPurchaseHistoryEbookBinding by FragmentViewBindingDelegate(FragmentPurchaseHistoryEbookBinding::bind)
    private val adapter = PurchaseHistoryEbookAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_history_ebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        callServicePurchaseHistory()
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@PurchaseHistoryEbookFragment.adapter
            addOnScrollListener(object:EndlessRecyclerOnScrollListener(linearLayoutManager){
                override fun onLoadMore(page: Int) {
                    callServicePurchaseHistory()
                }
            })
            // Casts activity to Context, so this expects the fragment to be attached.
            addItemDecoration(LineItemDecoration(activity as Context, linearLayoutManager.orientation))
        }
    }


    internal fun callServicePurchaseHistory() {
        if (canLoadMore) {
            // Cleared before the call so further onLoadMore callbacks during the request don't
            // start duplicate fetches.
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            // A missing melnevexId falls back to user id 0.
            EbookWriterAPI
                .getInstance()
                .getEbookPurchaseHistory(UserStorage.melnevexId?.toInt() ?: 0,  TAKE_COUNT, skipValue, object : IRequestListener<BasePurchaseHistoryEbook> {
                    override fun onComplete(result: BasePurchaseHistoryEbook) {
                        binding.progressBar.visibility = View.GONE
                        // A full page means there may be more items to load
                        val checkTakeCount = result.data?.items!= null && result.data?.items!!.size == TAKE_COUNT
                        // With 20 items the flag turns true and skipValue goes from 0 to 20; with
                        // 7 items or a null list it stays false and no further page is requested.
                        if (checkTakeCount) {
                            canLoadMore = true
                            skipValue += TAKE_COUNT
                        } else {
                            canLoadMore = false
                        }
                        // A null item list is passed on as an empty list.
                        adapter.setItems(result.data?.items ?: arrayListOf())
                    }

                    // Only the spinner is hidden here; canLoadMore stays false, so scrolling
                    // requests no more pages after a failure.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.visibility = View.GONE
                    }
                })
        }
    }
}
