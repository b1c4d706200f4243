/*
 * Lists coin prices for purchase and tracks which price is selected by its index in listItem.
 * setItemInfo fills the list from a ChapterOptionInfo. The chat price list is used for CHAT
 * content, and the general coin price list is used otherwise. setSelectCoin moves the highlight
 * with payload-only notifications, which the payload overload of onBindViewHolder turns into a
 * setSelected call instead of a full rebind. A full bind passes minKey, isSelectOnlyCoin and
 * selectedPosition to the row together with the listener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.tunwalai.android.databinding.LayoutPurchaseKeyCoinBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.toBoolean
import com.melnevex.tunwalai.android.view_holder.SelectKeyCoinViewHolder

class SetKeyCoinAdapter(private val listener: OnSelectItem) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listItem: MutableList<Int> = mutableListOf()

    /**
     * A value of -1 means no price is highlighted.
     */
    private var selectedPosition = -1

    private var minKey = 0

    private var selectedCoin = 0

    private var isSelectOnlyCoin = false

    /**
     * Looks up the row by price value. For example, with listItem [10, 20, 50] and row 0 selected,
     * setSelectCoin(50) finds index 2, sends payload 0 to row 0 and payload 1 to row 2. A price
     * not in the list clears the old row and leaves selectedPosition at -1. The same index again
     * does nothing.
     */
    fun setSelectCoin(chat: Int) {
        this.selectedCoin = chat
        val recentSelected = this.selectedPosition
        val newPos = listItem.indexOf(chat)
        if (newPos != recentSelected) {
            if (recentSelected != -1) notifyItemChanged(recentSelected, 0)
            this.selectedPosition = listItem.indexOf(chat)
            if (selectedPosition != -1) notifyItemChanged(this.selectedPosition, 1)
        }
    }

    fun setSelectOnlyCoin(isSelectOnlyCoin: Boolean) {
        this.isSelectOnlyCoin = isSelectOnlyCoin
    }

    fun setMinKey(minKey: Int) {
        this.minKey = minKey
    }

    fun getSelectOnlyCoin(): Boolean {
        return isSelectOnlyCoin
    }

    /**
     * A null info gives an empty list. There is no notify call here, so the caller refreshes the
     * adapter.
     */
    fun setItemInfo(info: ChapterOptionInfo?, contentType: DisplayContent.ContentType) {
        this.listItem.clear()
        this.listItem.addAll(
            if (contentType == DisplayContent.ContentType.CHAT) info?.chatCoinPriceList ?: listOf()
            else info?.coinPriceList ?: listOf()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectKeyCoinViewHolder(
            binding = LayoutPurchaseKeyCoinBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. It is the 0 or 1 sent by setSelectCoin and is converted
        // with toBoolean. With no payload, the call falls through to the full bind below.
        if (payloads.isNotEmpty() && holder is SelectKeyCoinViewHolder) {
            val selected = payloads.first() as Int
            holder.setSelected(selected.toBoolean())
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SelectKeyCoinViewHolder)?.bindData(
            coin = listItem[position],
            minKeys = minKey,
            hideKeyGroup = isSelectOnlyCoin,
            selectedPosition = selectedPosition,
            listener = listener
        )
    }

    interface OnSelectItem {
        fun onSelectPrice(position: Int)
    }
}
