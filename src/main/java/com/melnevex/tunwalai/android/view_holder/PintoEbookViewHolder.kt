/*
 * Shows the ebook editions section of a story detail screen. A horizontal thumbnail list is wired
 * once when the holder is created. Each bind hands the editions and story to its adapter, then
 * toggles the section's views by whether editions arrived, whether any exist, and whether the
 * passed count exceeds ten. The edit button opens PintoListActivity for the story, and the icon
 * forwards taps to the story-detail listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.VhDetailPintoEbookBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class PintoEbookViewHolder(val binding: VhDetailPintoEbookBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * First accessed in init and kept for the holder's life, so each bind only swaps its data.
     */
    val mPintoAdapter by lazy { PintoReaderThumbnailAdapter() }

    init {
        binding.layoutPintoSection.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(listener: OnStoryDetailAdapterListener?, model: StoryDetailModel?, pintoEditions: List<PintoNodeEbookDetail>?, count: Int) {
        // toList hands over a copy, and null becomes an empty list, so the adapter receives a list
        // even when editions are null.
        mPintoAdapter.bindData(pintoEditions?.toList() ?: emptyList(), model)
        if (pintoEditions != null) {
            // count is checked apart from the list size: 11 or more shows the edit button, and 10
            // hides it.
            if (count > 10)
                binding.layoutPintoSection.buttonEditPinto.visible()
            else
                binding.layoutPintoSection.buttonEditPinto.gone()
            binding.groupPinto.visibility = if (pintoEditions.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutPintoSection.textViewTitle.visibility = View.GONE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.VISIBLE
            binding.layoutPintoSection.textViewPintoCount.visibility = if (pintoEditions.isNotEmpty()) View.VISIBLE else View.GONE
            // For a count of 12 the label reads " (12)".
            binding.layoutPintoSection.textViewPintoCount.text = " ($count)"
        } else {
            binding.layoutPintoSection.buttonEditPinto.gone()
            binding.layoutPintoSection.textViewTitle?.visibility = View.VISIBLE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
        }

        // Set again on every bind, so the intent carries the id of the story currently bound.
        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(itemView.context, PintoListActivity::class.java)
            intent.putExtra("story_id", model?.id)
            intent.putExtra("navigate_pinto", 0)
            it.context.startActivity(intent)
        }

        binding.layoutPintoSection.iconPinto.setOnClickListener { view ->
            listener?.onPintoIconClick(view)
        }
    }
}
