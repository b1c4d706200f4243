/*
 * Shows a profile's ebooks as a single section row with a count header, a see-all link and a
 * horizontal nested list. The item list and the ebook count arrive separately. submitList
 * refreshes the whole row, while setEbookCount posts a payload so that only the header text is
 * rewritten. The holder always reads the count from the adapter field, so the header follows the
 * latest setEbookCount call.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.ProfileMainEbookAdapter
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileDisplayMainEbookAdapter(
    private val onSeemoreClickCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: List<ProfileEbookInfo>? = null
    /**
     * Kept apart from the list because the total is set on its own; it stays 0 until setEbookCount
     * is called.
     */
    private var mEbookCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileDisplayMainStoryViewHolder(
            VhProfileDisplayMainStoryBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return if (mData.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainStoryViewHolder -> mData?.let { holder.bind(it) }
        }
    }

    /**
     * An empty payload list falls back to a full bind. Only an Int as the first payload rewrites
     * the header, and any other payload leaves the row untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            payloads.first().let {
                when(holder){
                    is ProfileDisplayMainStoryViewHolder -> {
                        when(it){
                            is Int -> holder.setEbookCount()
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun submitList(data: List<ProfileEbookInfo>) {
        mData = data
        notifyDataSetChanged()
    }

    fun setEbookCount(ebookCount: Int) {
        mEbookCount = ebookCount
        // The count is sent as the payload only to mark a header-only change; the holder rereads
        // mEbookCount rather than using the payload value.
        notifyItemChanged(0, ebookCount)
    }

    override fun getItemViewType(viewType: Int): Int {
        return R.layout.vh_profile_ebook_item
    }

    inner class ProfileDisplayMainStoryViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val adapter = ProfileMainEbookAdapter()

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(4.dpi))
            binding.recyclerView.adapter = adapter
        }

        fun bind(data: List<ProfileEbookInfo>) {
            binding.textViewSeeAll.setOnClickListener {
                onSeemoreClickCallback()
            }
            adapter.submitList(data)
            // A full bind also refreshes the header, so a count set before the list arrived is
            // shown once the row is bound.
            setEbookCount()
        }

        fun setEbookCount() {
            binding.textViewHeader.text =
                getString(R.string.text_ebook_profile_count, mEbookCount)
        }

    }

}
