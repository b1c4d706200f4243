/*
 * Shows a user's coin transaction history, or a single empty-state row when the list given at
 * construction is empty. getItemCount and getItemViewType both switch on emptiness, and
 * onCreateViewHolder picks the matching holder in the same way. onBindViewHolder then casts to
 * that holder by view type.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.tunwalai.android.databinding.MyCoinItemBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder

/**
 * The item list is fixed for the adapter's life; this class has no setter or notify call.
 */
class MyCoinAdapter(val mContext: Context, val mItem: List<TransactionHistoryModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)

        return if (mItem.isEmpty()) {
            val emptyLayoutBinding = VhEmptyTextBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            EmptyTextViewHolder(emptyLayoutBinding)
        } else {
            val myCoinItemBinding = MyCoinItemBinding.inflate(
                layoutInflater, parent,
                false
            )

            CustomViewHolder(myCoinItemBinding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // View type 0 only occurs for an empty list, so the cast to EmptyTextViewHolder matches
        // what onCreateViewHolder built.
        when (getItemViewType(position)) {
            0 -> {
                val holderEmpty = holder as EmptyTextViewHolder
                holderEmpty.setEmptyText("ไม่มีประวัติ")
            }
            else -> {
                val holderCustom = holder as CustomViewHolder
                holderCustom.bind()
            }

        }

    }

    override fun getItemCount(): Int {
        // An empty list still shows one row for the empty-state text
        if (mItem.isEmpty()) return 1
        return mItem.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an empty list gives a count of 1 and type 0, while three items give a count of
        // 3 and type 1 for each row.
        return if (mItem.size == 0) 0 else 1
    }

    inner class CustomViewHolder(val binding: MyCoinItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the row's item through adapterPosition rather than through a passed index.
         */
        fun bind() {
            // In day mode, rows alternate backgrounds: positions 0 and 2 get the even selector and
            // position 1 the odd one. In night mode, the background is not set here.
            if (!NightModeUtils.isNightMode) {
                if (adapterPosition % 2 == 0) {
                    binding.linearLayoutMyCoin.setBackgroundResource(R.drawable.bg_even_default_selector)
                } else {
                    binding.linearLayoutMyCoin.setBackgroundResource(R.drawable.bg_odd_default_selector)
                }
            }


            binding.textViewDate.text = mItem[adapterPosition].displayDate
            binding.textViewCoin.text = Util.getCommarFormat(mItem[adapterPosition].amount)

            val description = mItem[adapterPosition].description
            // A null description hides the view with GONE, so it takes no layout space.
            if (description != null) {
                binding.textViewDescription.visibility = View.VISIBLE
                binding.textViewDescription.text = description
            } else {
                binding.textViewDescription.visibility = View.GONE
            }
        }
    }
}
