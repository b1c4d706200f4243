/*
 * Renders one price row from an SmsPriceModel: txtPrice gets the bold formatted price and a
 * localized unit label, and txtCoin gets the description.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Html

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.tunwalai.android.databinding.LayoutTruemoneyPriceItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util

class TrueMoneyPriceViewHolder(val binding: LayoutTruemoneyPriceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SmsPriceModel?) {
        // A null model formats as price 0, and a null description is written as the text "null".
        val coin = "<b>${Util.getCommarFormat(model?.price ?: 0L)}</b> ${itemView.context.getString(R.string.txt_bath)}"
        val price = "${model?.description} "
        binding.txtPrice.text = Html.fromHtml(coin)
        binding.txtCoin.text = Html.fromHtml(price)
    }
}
