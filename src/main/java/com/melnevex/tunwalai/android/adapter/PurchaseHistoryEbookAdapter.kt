/*
 * Lists purchased-ebook history items and falls back to a single placeholder row while there are
 * none. The placeholder shows a loading state until setItems has been called once, and shows the
 * empty-history text after that. Items only accumulate; the list is never cleared.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PurchaseHistoryEbookModel
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryEbookItemBinding
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder
import com.melnevex.tunwalai.android.view_holder.PurchaseHistoryEbookViewHolder

class PurchaseHistoryEbookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mItems: MutableList<PurchaseHistoryEbookModel.PurchaseHistoryItem>? = null
    private var isSet = false

    init {
        mItems = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            viewHolder = EmptyTextViewHolder(VhEmptyTextBinding.inflate(inflater, parent, false))
        } else {
            viewHolder = PurchaseHistoryEbookViewHolder(VhPurchaseHistoryEbookItemBinding.inflate(inflater, parent, false))
        }
        return viewHolder
    }

    /**
     * Never below one, so the placeholder row exists when the list is empty: 0 items gives 1 row,
     * and 5 items give 5.
     */
    override fun getItemCount(): Int {
        return Math.max(mItems?.size ?: 0, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as EmptyTextViewHolder).apply {
                // isSet is still false before any data arrives, so the row shows loading. An empty
                // result from setItems switches it to the text.
                setLoading(!isSet)
                setEmptyText("ไม่มีประวัติ")
            }
        } else {
            (holder as PurchaseHistoryEbookViewHolder).bind(mItems?.get(position))
        }
    }

    /**
     * The type depends only on whether the list is empty, not on position: 0 is the placeholder
     * and 1 is a history item.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((mItems?.size ?: 0) == 0) 0 else 1
    }

    /**
     * Appends rather than replaces, so passing the same items twice shows them twice. isSet is set
     * even for an empty list, which ends the loading state.
     */
    fun setItems(items: List<PurchaseHistoryEbookModel.PurchaseHistoryItem>) {
        mItems?.addAll(items)
        isSet = true

        notifyDataSetChanged()
    }
}
