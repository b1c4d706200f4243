/*
 * A RecyclerView adapter that draws a row of tabs from a list of TabNVPModel items. It marks the
 * selected tab with a visible indicator and a darker title color. A tap passes the model to an
 * optional TabListener. Selection is driven by title: tabSelect and removeTabItem match tabs by
 * title and then redraw the whole list.
 */
package com.melnevex.tunwalai.android.ui.tabwithoutviewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutTabItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.TabNVPModel

class TabNVPLayoutAdapter : RecyclerView.Adapter<TabNVPLayoutAdapter.ViewHolder>() {

    private var mListener: TabListener? = null
    /**
     * The adapter owns this list. It matches tabs by title, so two tabs with the same title are
     * selected and removed together.
     */
    private var data: MutableList<TabNVPModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutTabItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], mListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows every tab
     * twice.
     */
    fun setDataItem(item: List<TabNVPModel>) {
        this.data.addAll(item)
        notifyDataSetChanged()
    }

    /**
     * The listener is captured when a row is bound, so rows already on screen only pick up a new
     * listener after they are bound again.
     */
    fun setOnItemClickListener(listener: TabListener) {
        mListener = listener
    }

    /**
     * Sets selected on every tab: true where the title matches and false elsewhere. With "B" on
     * tabs [A, B, C], only B ends up selected. A title that matches nothing clears every
     * selection.
     */
    fun tabSelect(item: String) {
        data.map {
            it.selected = it.title == item
        }
        notifyDataSetChanged()
    }

    fun removeTabItem(item: String) {
        // find returns the first tab with that title or null, and indexOf(null) returns -1. An
        // unknown title therefore leaves the list and view unchanged.
        val index = data.indexOf(data.find { it.title == item })
        if (index != -1) {
            data.removeAt(index)
            // Select the first remaining tab, if any is left and none is selected
            if (data.none { it.selected }) data.firstOrNull()?.selected = true
            notifyDataSetChanged()
        }
    }

    interface TabListener {
        fun onSelect(model: TabNVPModel)
    }

    class ViewHolder(val binding: LayoutTabItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both branches set the indicator and the color, so a recycled view never keeps the state
         * of its previous tab.
         */
        fun bind(data: TabNVPModel, listener: TabListener?) {
            binding.textViewTitle.text = data.title

            if (data.selected) {
                binding.viewIndicator.visible()
                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGray900
                    )
                )
            } else {
                binding.viewIndicator.gone()
                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGray600
                    )
                )
            }
            itemView.setOnClickListener {
                // Only reports the tap. The highlight moves only when the caller then calls
                // tabSelect with this model's title.
                listener?.onSelect(data)
            }
        }
    }

}
