/*
 * Fills one purchased-ebook row from a PurchasedItemEbookModel: the exclusive badge, title, author
 * line, a Glide-loaded cover and a fixed ebook type icon. Taps on the row go to the adapter's
 * Itemlistener.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.databinding.ItemEbookPurchasedListBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class EbookPurchasedViewHolder(val binding: ItemEbookPurchasedListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemlistener: EbookItemPurchasedAdapter.Itemlistener?, data: PurchasedItemEbookModel) {

        // Any type other than NoneExclusive shows the badge, including null, which then gets
        // resource 0 and so no image.
        binding.badgeExclusive.visibility = if(data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: run {
            0
        })

        binding.textViewEbookName.text = data.title
        // Both branches set the text and the style because a recycled row may still carry italic
        // deleted-account text from an earlier item.
        if(data.isAuthorDeleted) {
            binding.textViewEbookWriterName.text = itemView.context.getString(R.string.message_deleted_account)
            binding.textViewEbookWriterName.setTypeface(binding.textViewEbookWriterName.typeface, Typeface.ITALIC)
        } else {
            binding.textViewEbookWriterName.text = data.authorName
            binding.textViewEbookWriterName.typeface = Typeface.create(binding.textViewEbookWriterName.typeface, Typeface.NORMAL)
        }
        // The placeholder drawable stays in the thumbnail until the image from coverImageUrl
        // loads.
        Glide.with(itemView.context)
                .load(data.coverImageUrl)
                .apply(RequestOptions()
                        .placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewEbookThumbnail)

        // The listener is set again on each bind so a tap sends this row's model, not one from an
        // earlier binding.
        itemView.setOnClickListener {
            itemlistener?.itemClick(data)
        }

        binding.imageViewContentType.setImageResource(R.drawable.ic_ebook_type)
    }
}
