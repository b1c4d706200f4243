/*
 * Binds one e-book purchase record: claim date, display price and title. A blank formatted date
 * becomes "-" and a missing price is shown as 0.0.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PurchaseHistoryEbookModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryEbookItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class PurchaseHistoryEbookViewHolder(val binding: VhPurchaseHistoryEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PurchaseHistoryEbookModel.PurchaseHistoryItem?) {
        binding.apply {
            textViewDateTime.text =
                DateTimeUtils.getDisplayedDateTime(item?.claimDate).run {
                    // A dash fills the field when the formatter returns blank text, for example
                    // for a missing claim date.
                    if (isNotBlank()) this else "-"
                }
            textViewPrice.text = NumberUtils.getEbookDisplayPrice(item?.price ?: 0.0)
            textViewTitle.text = item?.title
        }
    }

}
