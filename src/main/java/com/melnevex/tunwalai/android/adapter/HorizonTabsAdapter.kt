/*
 * Binds horizontal tab items through ListAdapter's diffing and hands every holder the same
 * sequence number and name list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.HorizontalList
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.HorizontalTabItemViewHolder

class HorizonTabsAdapter : ListAdapter<HorizontalList, HorizontalTabItemViewHolder>(HORIZONTAL_LIST_DIFF_CALLBACK) {
    /**
     * Shared by all rows and passed unchanged to each bind; zero until setSequence is called.
     */
    private var mSequence: Int = 0
    private var mSequenceName = listOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): HorizontalTabItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_rec_view_hori_tabs, parent, false)
        return HorizontalTabItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HorizontalTabItemViewHolder, i: Int) {
        holder.setInfo(getItem(i), mSequence, mSequenceName)
    }

    /**
     * No notification is sent, so holders pick up the new values only when they are next bound.
     */
    fun setSequence(sequence: Int, nameList: List<String>) {
        mSequence = sequence
        mSequenceName = nameList
    }
}
