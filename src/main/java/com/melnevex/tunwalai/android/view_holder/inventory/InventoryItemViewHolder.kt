/*
 * Binds one inventory item card: title, a stack count badge, an image loaded by Glide with a
 * placeholder, an expiry line and a claim button. The button's label and enabled state follow the
 * item's expired flag. A click passes the bound index and item to the optional callback; with a
 * null callback, clicks do nothing.
 */
package com.melnevex.tunwalai.android.view_holder.inventory

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.InventoryItemContentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.view.InventoryItemOutlineProvider

class InventoryItemViewHolder(val binding: InventoryItemContentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(index: Int, data: InventoryItemModel, function: ((Int, InventoryItemModel) -> Unit)?) {
        binding.clTop.outlineProvider = InventoryItemOutlineProvider()
        binding.clBottom.outlineProvider = InventoryItemOutlineProvider()

        binding.textViewItemType.text = data.title
        // Example: amount 3 shows "X 3" and the stack view. An amount of 1 or less removes the
        // count, but only makes the stack view invisible, so it keeps its layout space.
        if (data.amount > 1) {
            binding.textViewItemCount.text = "X " + data.amount
            binding.textViewItemCount.visible()
            binding.viewStack.visible()
        } else {
            binding.textViewItemCount.gone()
            binding.viewStack.invisible()
        }

        Glide.with(binding.root.context)
            .load(data.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .centerCrop()
            .into(binding.imageViewBg)

        // A null or blank expiry date sets empty text; the view itself stays in the layout.
        binding.textViewItemDate.text =
            if (data.expiredDate.isNullOrBlank()) {
                ""
            } else {
                "${itemView.context.getString(
                    R.string.text_inventory_item_valid_until,
                    DateTimeUtils.getDisplayedDate(data.expiredDate)
                )}"
            }

        if (data.isExpired) {
            binding.buttonReclaim.setText(R.string.text_inventory_item_expired)
        } else {
            binding.buttonReclaim.setText(R.string.text_inventory_claim_button)
        }

        // Expired items get a disabled button, so the callback can only fire for items that have
        // not expired.
        binding.buttonReclaim.isEnabled = !data.isExpired

        binding.buttonReclaim.setOnClickListener {
            // Passes the index given to bind, not the holder's current adapter position.
            function?.invoke(index, data)
        }
    }
}
