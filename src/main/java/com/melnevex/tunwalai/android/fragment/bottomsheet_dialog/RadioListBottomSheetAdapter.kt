/*
 * Shows a list of strings as radio buttons, where a row is checked only when its adapter position
 * equals selectedPosition, so at most one row is checked. setData replaces the list and redraws
 * every row, and setSelected moves the check by redrawing the old row and the new row. When the
 * user checks a row, it reports its position to the registered OnCheckedChange. That does not
 * change selectedPosition itself; the check moves only through setSelected.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhRadioListBottomSheetItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class RadioListBottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCheckedChange {
        fun onChange(position: Int)
    }

    private val mData: MutableList<String> = ArrayList()
    private var mListener: OnCheckedChange? = null
    /**
     * -1 means nothing is selected, since no row's position can match it in bind.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhRadioListBottomSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent ,false)
        return RadioListBottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RadioListBottomSheetViewHolder) {
            holder.bind(selectedPosition ,mData[position], mListener)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setSelected(selectedPosition: Int) {
        // Both rows are rebound so the old one loses its check, e.g. moving from 2 to 5 refreshes
        // rows 2 and 5 only.
        val previous = this.selectedPosition
        this.selectedPosition = selectedPosition
        notifyItemChanged(previous)
        notifyItemChanged(this.selectedPosition)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChange) {
        this.mListener = listener
    }

    fun setData(data: List<String>) {
        this.mData.clear()
        this.mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class RadioListBottomSheetViewHolder(val binding: VhRadioListBottomSheetItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, info: String, change: OnCheckedChange?) {
            // The listener is cleared before setting isChecked, otherwise a recycled view's
            // previous listener would report this programmatic change as a user check.
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = position == absoluteAdapterPosition
            binding.radioButton.text = info

            binding.radioButton.setOnCheckedChangeListener { compoundButton, b ->
                if (b && change != null) {
                    change.onChange(absoluteAdapterPosition)
                }
            }
        }
    }

    override fun getItemViewType(viewType: Int): Int {
        return R.layout.vh_radio_list_bottom_sheet_item
    }

}
