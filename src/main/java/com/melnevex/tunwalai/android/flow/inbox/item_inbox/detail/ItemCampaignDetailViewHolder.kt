/*
 * Fills one campaign row: Glide loads the item's image into the image view, the title is set, and
 * the copy-code text is wired to the listener that ItemCampaignDetailAdapter passes in. A rounded
 * placeholder shows while the image loads.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.CampaignListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.toDp

class ItemCampaignDetailViewHolder(private val binding: CampaignListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The placeholder is built lazily once per holder and reused on every rebind; the decoded
     * bitmap gets corners rounded by toDp(4).
     */
    private val placeHolderImage: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_place_holder)
        RoundedBitmapDrawableFactory.create(itemView.resources, bitmap).apply {
            cornerRadius = toDp(4).toFloat()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: InboxItemDetail, listener: ItemCampaignDetailAdapter.OnItemClickListener?) {
        Glide.with(itemView).load(item.itemImageUrl)
            .apply(RequestOptions().placeholder(placeHolderImage))
            .into(binding.imageView)

        binding.textView.text = item.title

        // The click handler is replaced on each bind, so the lambda captures the item this
        // recycled row currently shows.
        binding.textViewCopyCode.setOnClickListener {
            listener?.onCopyCode(item)
        }
    }
}
