/*
 * Shows a list of PriceListInfo rows in a RecyclerView, each inflated from one row layout and
 * filled by PriceViewHolder together with an optional callback.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.holder.PriceViewHolder
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener

class ListPriceAdapter : RecyclerView.Adapter<PriceViewHolder>() {
    private var listInfo: List<PriceListInfo> = mutableListOf()
    /**
     * Passed to each holder at bind time, so a listener set after rows are bound only reaches them
     * on their next bind.
     */
    private var mCallback: AdapterCallbackListener? = null

    fun setAdapterCallbackListener(mCallback: AdapterCallbackListener?) {
        this.mCallback = mCallback
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PriceViewHolder {
        return PriceViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(
                    R.layout.price_list_row,
                    viewGroup,
                    false
                )
        )
    }

    override fun onBindViewHolder(viewHolder: PriceViewHolder, i: Int) {
        viewHolder.setInfo(listInfo[i], mCallback)
    }

    override fun getItemCount(): Int {
        return listInfo.size
    }

    /**
     * Keeps the given list as the data and redraws every row; no per-item change events are sent.
     */
    fun setList(list: List<PriceListInfo>) {
        listInfo = list
        notifyDataSetChanged()
    }


}
