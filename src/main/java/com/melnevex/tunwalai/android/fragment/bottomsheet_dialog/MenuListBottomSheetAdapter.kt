/*
 * Lists menu items in a RecyclerView, each with a title, an optional icon and an optional tint
 * colour. Clicks go to a single listener with the row's position and the item's type. setList
 * replaces the whole content, and the adapter keeps its own copy of the items. The listener is
 * handed to each row when it is bound.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

class MenuListBottomSheetAdapter : RecyclerView.Adapter<MenuListBottomSheetAdapter.ViewHolder>() {

    private val mList = arrayListOf<MenuListItem>()
    private var mListener: OnOptionItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhOptionListBottomSheetItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position], mListener)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Reports the old rows as removed and then the new rows as inserted. With 3 old and 5 new
     * items, rows 0–2 are removed and rows 0–4 are inserted. Later changes to the passed list do
     * not reach mList.
     */
    fun setList(list: List<MenuListItem>) {
        val oldSize = mList.size
        mList.clear()
        notifyItemRangeRemoved(0, oldSize)
        mList.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * Rows that are already bound keep the listener they were given until they are bound again.
     */
    fun setOnItemClickListener(listener: OnOptionItemClickListener) {
        this.mListener = listener
    }

    class ViewHolder(private val binding: VhOptionListBottomSheetItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MenuListItem, listener: OnOptionItemClickListener?) {
            binding.textView.text = item.title
            // A null drawableRes sets no icon for this row.
            item.drawableRes?.toInt()?.let { binding.imageViewIcon.setImageResource(it) }

            // The colour is applied only when colorRes is non-null and non-zero. SRC_IN paints the
            // icon's visible pixels in that same colour.
            if (!isNullOrZero(item.colorRes)) {
                val color = ContextCompat.getColor(itemView.context, item.colorRes!!)
                binding.textView.setTextColor(color)
                binding.imageViewIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_IN
                )
            }

            // The position is read at click time, so it reflects where the row is now.
            binding.root.setOnClickListener {
                listener?.onClick(bindingAdapterPosition, item.type)
            }
        }
    }

    interface OnOptionItemClickListener {
        fun onClick(position: Int, type: String)
    }
}
