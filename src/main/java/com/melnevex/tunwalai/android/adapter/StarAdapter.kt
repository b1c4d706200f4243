/*
 * Shows a fixed array of integer amounts. Each row formats its value with Util.getCommarFormat and
 * forwards clicks to an optional listener that can be set after construction.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhStarBinding
import com.melnevex.tunwalai.android.utils.Util

class StarAdapter(private val mContext: Context, private val mList: IntArray?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: StarAdapterListener? = null

    interface StarAdapterListener {
        fun onItemClick(position: Int)
    }

    fun setListener(listener: StarAdapterListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StarViewHolder(
            binding = VhStarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a null or empty array. getItemCount already returns 0 in those cases, so
        // this only matters if a bind happens anyway.
        if (mList?.isNotEmpty() == true) {
            val item = mList[position]
            (holder as StarViewHolder).bind(item, mListener)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class StarViewHolder(val binding: VhStarBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The value is widened to Long before formatting. The listener is read at bind time, so a
         * listener set later applies only to rows bound afterwards.
         */
        fun bind(item: Int, listener: StarAdapterListener?) {
            binding.textViewVhStarCoin.text = Util.getCommarFormat(item.toLong())
            binding.textViewVhStarStar.text = Util.getCommarFormat(item.toLong())

            itemView.setOnClickListener {
                listener?.onItemClick(item)
            }
        }
    }
}
