/*
 * Shows a list of integer discounts as single-choice check boxes, with 0 shown as a "no discount"
 * label and any other value through a formatted string. setListTierInfo stores the list, picks the
 * checked row through setDiscount and redraws every row; onBindViewHolder then checks only the row
 * whose adapter position equals selectedPosition. When the user checks a row, its box locks
 * itself, and the row callback reports the discount and the previous selectedPosition to the
 * listener before moving selectedPosition to that row. A Boolean payload only unchecks and unlocks
 * a row, so the old selection can be cleared without a full bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.DiscountStoryItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class DiscountStoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setListTierInfo runs, so the item count is 0 before that.
     */
    private var listInfo: List<Int>? = null
    var listener: OnSelectDiscount? = null
        private set
    /**
     * Index of the checked row; falls back to 0 when the given discount is not in the list, so the
     * first row is checked by default.
     */
    var selectedPosition = 0

    class DiscountViewHolder(val binding: DiscountStoryItemviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(discount: Int, selected: Int, listener: () -> Unit) {
            // Removing the old listener first keeps the isChecked change below on a recycled view
            // from firing the previous row's callback.
            binding.checkBoxDiscount.setOnCheckedChangeListener(null)
            binding.checkBoxDiscount.isChecked = absoluteAdapterPosition == selected
            // A checked box cannot be tapped again, so the user cannot uncheck the selected row;
            // only resetCheckState or a rebind unlocks it.
            if (binding.checkBoxDiscount.isChecked) {
                binding.checkBoxDiscount.isFocusable = false
                binding.checkBoxDiscount.isClickable = false
            } else {
                binding.checkBoxDiscount.isFocusable = true
                binding.checkBoxDiscount.isClickable = true
            }
            if (discount == 0) {
                binding.checkBoxDiscount.text =
                    itemView.context.getString(R.string.text_discount_story_no_discount)
            } else {
                binding.checkBoxDiscount.text = itemView.context.getString(
                    R.string.text_discount_story_discount_formatted,
                    discount
                )
            }
            // Only a change to checked triggers the callback, so the uncheck done by
            // resetCheckState while this listener is attached reports nothing.
            binding.checkBoxDiscount.setOnCheckedChangeListener { v, isChecked ->
                if (isChecked) {
                    v.isFocusable = false
                    v.isClickable = false
                    listener()
                }
            }
        }
        fun resetCheckState(){
            binding.checkBoxDiscount.isChecked = false
            binding.checkBoxDiscount.isClickable = true
            binding.checkBoxDiscount.isFocusable = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DiscountStoryItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscountViewHolder(binding)
    }

    override fun getItemCount(): Int = listInfo?.size ?: 0

    /**
     * Any other payload, or none, goes to super, which falls through to the two-argument
     * onBindViewHolder for a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A Boolean payload only clears the check state instead of rebinding the item
        if (payloads.isNotEmpty() && payloads.first() is Boolean) {
            if (holder is DiscountViewHolder) {
                holder.resetCheckState()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DiscountViewHolder) {
            // Example: with list [0, 5, 10] and selectedPosition 0, checking the third row calls
            // onSelect(10, 0), then selectedPosition becomes 2.
            listInfo?.let { listInfo ->
                listInfo[holder.absoluteAdapterPosition].let { discount ->
                    holder.bind(discount, selectedPosition) {
                        listener?.onSelect(discount, selectedPosition)
                        selectedPosition = holder.absoluteAdapterPosition
                    }
                }
            }
        }
    }

    fun setSelectListener(listener: OnSelectDiscount) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListTierInfo(listInfo: List<Int>, discount: Int) {
        this.listInfo = listInfo
        // Must run after the list is assigned because setDiscount searches it;
        // notifyDataSetChanged then rebinds every row with the new selection.
        setDiscount(discount)
        notifyDataSetChanged()
    }

    fun setDiscount(discount: Int) {
        // indexOf returns the first match: with [0, 5, 10], discount 5 gives 1 and discount 7
        // gives -1, which becomes 0. Called alone this does not notify, so rows show the change
        // only when next bound.
        val index = this.listInfo?.indexOf(discount) ?: -1
        selectedPosition = if (index == -1) 0 else index
    }

    interface OnSelectDiscount {
        fun onSelect(discount: Int, selectedPosition: Int)
    }

}
