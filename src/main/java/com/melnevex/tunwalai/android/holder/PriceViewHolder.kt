/*
 * Binds one purchasable price option to its row: title, formatted coin cost and image. The whole
 * row and its buy button both report the bound option to the same callback.
 */
package com.melnevex.tunwalai.android.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class PriceViewHolder(val view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    /**
     * The !! assertions make construction throw if the layout lacks any of these ids.
     */
    private val imgPrice: ImageView = view.findViewById(R.id.img_vip)!!
    private val txtCost: TextView = view.findViewById(R.id.txt_time_vip)!!
    private val txtCoin: TextView = view.findViewById(R.id.txt_coin)!!
    private val buttonBuyVip: LinearLayout = view.findViewById(R.id.layout_buy_vip)!!

    @SuppressLint("SetTextI18n")
    fun setInfo(info: PriceListInfo, listener: AdapterCallbackListener?) {
        txtCost.text = info.title
        txtCoin.text = view.context.getString(R.string.text_formatted_coin, NumberUtils.getNumberFormat(info.coinCost))

        Glide.with(itemView.context).load(info.imageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(imgPrice)
        // Both listeners are replaced on every bind, so a recycled holder reports the option it
        // currently shows; with a null listener, taps do nothing.
        buttonBuyVip.setOnClickListener { listener?.onMethodCallback(info) }
        itemView.setOnClickListener { listener?.onMethodCallback(info) }
    }
}
