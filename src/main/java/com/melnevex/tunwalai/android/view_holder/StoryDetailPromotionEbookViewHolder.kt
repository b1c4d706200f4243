/*
 * Binds a story-detail row with two horizontal lists: ebooks linked to the story and Pinto ebook
 * thumbnails. The constructor wires each RecyclerView to its lazily created adapter once, so each
 * bind only pushes new data and toggles visibility. bind fills the ebook list and its notes, then
 * the Pinto list, count and edit button, then re-registers click handlers with this call's model
 * and listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.activity.EbookStoryListActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.adapter.StoryDetailPromotionEbookItemAdapter
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class StoryDetailPromotionEbookViewHolder(val binding: VhDetailStoryPromotionEbookBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on first access in init and reused; bind changes its data through submitList rather
     * than making a new adapter.
     */
    val ebookAdapter by lazy { StoryDetailPromotionEbookItemAdapter() }
    val mPintoAdapter by lazy { PintoReaderThumbnailAdapter() }

    init {
        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = ebookAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.isNestedScrollingEnabled = false
        }
        with(binding.layoutPintoSection.recyclerViewPinto) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    fun bind(
        listener: OnStoryDetailAdapterListener?,
        list: List<EbookInStoryInfo>?,
        model: StoryDetailModel?,
        pintoEbooks: List<PintoNodeEbookDetail>?,
        totalPinto: Int
    ) {
        ebookAdapter.setListener(listener)
        ebookAdapter.submitList(list ?: emptyList())
        // Each note shows only when at least one ebook has that flag set; a null list hides both.
        binding.layoutPromotionDetail.descriptionCoinDiscountEbook.isVisible =
            list?.any { it.isCoinDiscount } == true
        binding.layoutPromotionDetail.descriptionEbookUnlockChapter.isVisible =
            list?.any { it.isUnlockTunwalaiChapter } == true
        mPintoAdapter.bindData(pintoEbooks?.toList() ?: listOf(), model);
        // A null list leaves See-all and the ebook group as a recycled holder last set them.
        // See-all needs more than three items: 4 shows it, 3 hides it.
        if (list != null) {
            if (list.size > 3) {
                binding.textViewSeeAll.visible()
            } else {
                binding.textViewSeeAll.gone()
            }
            binding.groupEbook.isVisible = list.isNotEmpty()
        }
        if (pintoEbooks != null) {
            // The edit button follows totalPinto, not the list size: 11 shows it, 10 hides it. For
            // 11 the count reads " (11)".
            if (totalPinto > 10) {
                binding.layoutPintoSection.buttonEditPinto.visible()
            } else {
                binding.layoutPintoSection.buttonEditPinto.gone()
            }
            binding.groupPinto.isVisible = pintoEbooks.isNotEmpty()
            binding.layoutPintoSection.textViewTitle.isVisible = false
            binding.layoutPintoSection.recyclerViewPinto.isVisible = true
            binding.layoutPintoSection.textViewPintoCount.isVisible = pintoEbooks.isNotEmpty()
            binding.layoutPintoSection.textViewPintoCount.let {
                it.text = " ($totalPinto)"
            }
        } else {
            binding.layoutPintoSection.buttonEditPinto.gone()
            binding.layoutPintoSection.textViewTitle.isVisible = true
            binding.layoutPintoSection.recyclerViewPinto.isVisible = false

        }


        // Set on every bind so the handler uses this call's model; a null model puts null extras.
        binding.layoutHeader.setOnClickListener {
            val intent = Intent(it.context, EbookStoryListActivity::class.java)
            intent.putExtra("key_story_name", model?.subject)
            intent.putExtra("key_story_id", model?.id)
            it.context.startActivity(intent)
        }

        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(itemView.context, PintoListActivity::class.java)
            intent.putExtra("story_id", model?.id)
            intent.putExtra("navigate_pinto", 0)
            it.context.startActivity(intent)
        }
        this.binding.layoutPintoSection.iconPinto.setOnClickListener {
            listener?.onPintoIconClick(it)
        }
    }

}
