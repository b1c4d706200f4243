/*
 * Feeds a RecyclerView with wishlist ebooks, choosing among an empty placeholder, a grid row and a
 * list row by view type. setInfo fills listInfo, and each full bind hands the row the select mode,
 * the click listener, the shared selectedMap and its item. One counter object is given to every
 * grid and list holder at creation, so holders, selectAll and clearSelected all work on the same
 * count. The action sheet listener is copied into holders only when they are created, so
 * setActionSheetListener must be called before rows are laid out.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.databinding.VhEbookWishListGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWishListItemBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding
import com.melnevex.tunwalai.android.view_holder.EbookWishListGridViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookWishListViewHolder
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder

class EbookWishListAdapter(private val selectedMap: MutableMap<Int, Boolean>) :
    LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    /**
     * Current select mode, set directly or by a Boolean payload in the partial bind, and passed to
     * every holder on a full bind.
     */
    var mSelectMode: Boolean = false
    private var mItemClickListener: OnItemClickListener? = null
    /**
     * Shared selection count; selectAll and clearSelected set it to itemCount or 0.
     */
    val counter: LibraryV2UIAdapter.CounterSelection = LibraryV2UIAdapter.CounterSelection()
    val listInfo: MutableList<EBookWishlistDetailInfo> = mutableListOf()
    private var mEmptyText: String = ""
    private var mButtonEmptyClickListener: EmptyItemListViewHolder.OnButtonClickListener? = null
    private var mButtonEmptyText: String = ""
    private var actionSheetListener: ActionSheetListener? = null

    // The empty placeholder (view type -1) spans the whole row.
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (getItemViewType(position) == -1) 3 else 1
        }
    }

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type -1 builds the empty placeholder, 0 builds the grid row, and any other type
        // builds the list row.
        return when (viewType) {
            -1 -> EmptyItemListViewHolder(
                VhEmptyItemListBinding.inflate(inflater, parent, false)
            )
            0 -> EbookWishListGridViewHolder(
                VhEbookWishListGridItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                ), counter
            ).apply {
                // Copies the listener held at this moment, so a later setActionSheetListener call
                // does not reach holders that already exist.
                actionSheetListener = this@EbookWishListAdapter.actionSheetListener
            }
            else -> EbookWishListViewHolder(
                VhEbookWishListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                counter
            ).apply {
                actionSheetListener = this@EbookWishListAdapter.actionSheetListener
            }
        }

    }

    override fun getItemCount(): Int {
        return listInfo.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyItemListViewHolder -> {
                holder.setDescriptionText(mEmptyText, mButtonEmptyText)
                holder.bind(mButtonEmptyClickListener)
            }
            is EbookWishListViewHolder -> {
                holder.bind(mSelectMode, mItemClickListener, selectedMap, listInfo[position])
            }
            is EbookWishListGridViewHolder -> {
                holder.bind(mSelectMode, mItemClickListener, selectedMap, listInfo[position])
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int,
        payloads: MutableList<Any>
    ) {
        // A Boolean first payload updates mSelectMode for the whole adapter. Grid and list rows
        // then only switch their selection look and return without rebinding data. For example,
        // notifyItemRangeChanged(0, itemCount, true) puts every row into select mode.
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Boolean) {
                mSelectMode = payloads[0] as Boolean
            }
            if (holder is EbookWishListViewHolder) {
                holder.setSelect(mSelectMode)
                return
            } else if (holder is EbookWishListGridViewHolder) {
                holder.setSelect(mSelectMode)
                return
            }
        }
        // With no payload, or for the empty placeholder, this falls back to the full bind.
        super.onBindViewHolder(holder, position, payloads)
    }


    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        this.mItemClickListener = mItemClickListener
    }

    /**
     * Replaces the old items with copies of the given ones and redraws every row.
     */
    fun setInfo(list: List<EBookWishlistDetailInfo>) {
        listInfo.clear()
        listInfo.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Removes the first item whose Long id equals id. No notify call is made here, so the caller
     * refreshes the rows.
     */
    fun removeFromWishList(id: Int) {
        listInfo.find { it.id == id.toLong() }?.let { listInfo.remove(it) }
    }

    /**
     * Matches on id.toInt() and returns the item's index, or -1 if it is absent. For ids [5, 9]
     * and eBookId 9 it returns 1.
     */
    fun getPositionOfEBookId(eBookId: Int): Int {
        val eBookWishlistDetailInfo = listInfo.firstOrNull { it.id.toInt() == eBookId }
        return eBookWishlistDetailInfo?.let { listInfo.indexOf(listInfo.firstOrNull { it.id.toInt() == eBookId }!!) }
            ?: -1
    }


    fun setEmptyText(text: String) {
        mEmptyText = text
    }

    fun setButtonEmptyText(text: String, listener: EmptyItemListViewHolder.OnButtonClickListener) {
        mButtonEmptyText = text
        mButtonEmptyClickListener = listener
    }


    /**
     * Unchecks every item and zeroes the counter without redrawing.
     */
    override fun clearSelected() {
        listInfo.map { it.isChecked = false }
        counter.counterSelection = 0
    }

    fun selectAll() {

        // Acts as a toggle. With 3 items and a count of 3, all items become unchecked and the
        // count becomes 0. With a count of 1, all items become checked and the count becomes 3.
        if (counter.counterSelection == itemCount) {
            listInfo.map { it.isChecked = false }
            counter.counterSelection = 0
        } else {
            listInfo.map { it.isChecked = true }
            counter.counterSelection = itemCount
        }
        notifyDataSetChanged()
    }

    // Listeners of this type are accepted but not used.
    fun setOnItemClickListener(listener: MyShelfEbookAdapter.OnItemClickListener) {
    }

    /**
     * Callbacks handed to each grid and list holder when it is created.
     */
    interface ActionSheetListener {
        fun onOpenEbookDetail(info: EBookWishlistDetailInfo)
        fun onCallDelete(position: Int, info: EBookWishlistDetailInfo)
        fun onSelectItem(position: Int)
        fun onBuyEbook(position: Int, info: EBookWishlistDetailInfo)
    }

    interface OnItemClickListener {
        fun onClickOpenEBookDetail(view: View, id: Long, title: String)
    }

}
