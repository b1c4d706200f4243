/*
 * Renders a list of OptionListItem rows with one view holder type and hands the click listener to
 * each row as it is bound.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding

class OptionListBottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = mutableListOf<OptionListItem>()
    private var mListener: OnOptionItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhOptionListBottomSheetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionListBottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only OptionListBottomSheetViewHolder is bound, and mListener is passed as it is, so it
        // is null if no listener was set.
        when (holder) {
            is OptionListBottomSheetViewHolder -> holder.bind(mList[position], mListener)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(list: List<OptionListItem>) {
        mList.clear()
        mList.addAll(list)
        // Reports the new rows as inserted starting at 0, so a three-item list notifies positions
        // 0 to 2.
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * The listener is read at bind time, so rows bound before this call were bound with the
     * earlier value.
     */
    fun setOnItemClickListener(listener: OnOptionItemClickListener) {
        mListener = listener
    }

    interface OnOptionItemClickListener {
        fun onClick(position: Int, text: String)
    }
}
