/*
 * Lists flash-sale e-books in a RecyclerView, or a single empty-state row when there are no items
 * and emptyText is set. Callers assign info and emptyText directly and register listeners through
 * the two setters, and the adapter does not notify itself when any of these change. View type -1
 * marks the empty row and 0 an e-book row, and both onCreateViewHolder and onBindViewHolder pick
 * the holder by that type.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.tunwalai.android.databinding.EbookPromotionItemviewBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder
import com.melnevex.tunwalai.android.view_holder.PromotionEBookViewHolder

/**
 * Flash-sale e-books. With no items and an empty text set, a single empty row is shown instead.
 */
class PromotionEBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var info: List<EBookFlashSalePromotionInfo> = emptyList()
    var emptyText: String = ""
    private var mEmptyButtonText: String = ""
    private var mEmptyButtonListener: EmptyItemListViewHolder.OnButtonClickListener? = null
    /**
     * Passed as-is to every e-book row's bindInfo; until a listener is set, rows receive null.
     */
    private var mListener: OnClickItemEBook? = null

    fun setOnItemClickListener(listener: OnClickItemEBook) {
        mListener = listener
    }

    /**
     * The button text and listener are used only by the empty row.
     */
    fun setEmptyButtonText(text: String, listener: EmptyItemListViewHolder.OnButtonClickListener) {
        mEmptyButtonText = text
        mEmptyButtonListener = listener
    }

    /**
     * Both must hold. With no items and an empty emptyText, the adapter has zero rows.
     */
    private fun isShowEmpty(): Boolean = info.isEmpty() && emptyText.isNotEmpty()

    override fun getItemViewType(position: Int): Int = if (isShowEmpty()) -1 else 0

    /**
     * For example, no items with emptyText set gives 1 row, while three items give 3 rows whatever
     * emptyText holds.
     */
    override fun getItemCount(): Int = if (isShowEmpty()) 1 else info.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == -1) {
            EmptyItemListViewHolder(VhEmptyItemListBinding.inflate(inflater, parent, false))
        } else {
            PromotionEBookViewHolder(EbookPromotionItemviewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyItemListViewHolder -> {
                holder.setDescriptionText(emptyText, mEmptyButtonText)
                holder.bind(mEmptyButtonListener)
            }
            is PromotionEBookViewHolder -> holder.bindInfo(mListener, info[position])
        }
    }

    interface OnClickItemEBook {
        fun onPurchaseClick(id: String, androidBundle: String, title: String, imageUrl: String)
        fun onEbookClick(view: View, info: EBookFlashSalePromotionInfo?)
    }
}
