/*
 * Binds one claim-purchase item into a list row. setInfo stores the item and then calls bindData,
 * which shows the order id and price and, depending on the item's type, shows either a fixed
 * description or the claim button.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.adapter.ClaimPurchaseAdapter
import com.melnevex.tunwalai.android.databinding.ClaimPurchaseItemviewBinding

class ClaimPurchaseViewHolder(val binding: ClaimPurchaseItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    var infoClaim: ClaimPurchaseInfo? = null

    var mOnItemClick: ClaimPurchaseAdapter.OnClickedListener? = null

    init {
        initView()
    }

    fun setInfo(infoClaim: ClaimPurchaseInfo?) {
        this.infoClaim = infoClaim
        bindData()
    }

    fun setOnItemClick(mOnItemClick: ClaimPurchaseAdapter.OnClickedListener?) {
        this.mOnItemClick = mOnItemClick
    }

    @SuppressLint("SetTextI18n")
    fun bindData() {
        binding.gpaInfo.text = infoClaim?.orderId
        binding.txtPrice.text =infoClaim?.price
        // Only a type equal to "ebook" hides the button and shows the description. A null item or
        // any other type shows the button.
        if (infoClaim?.type == "ebook"){
            binding.btnRequestClaim.visibility = View.GONE
            binding.textViewDescription.visibility = View.VISIBLE
            binding.textViewDescription.text = "คุณมีรายการการสั่งซื้อค้างอยู่ สามารถนำไปซื้อเรื่องไหนก็ได้ในราคาเดียวกัน"
        }else{
            binding.btnRequestClaim.visibility = View.VISIBLE
            binding.textViewDescription.visibility = View.GONE
        }

        // The lambda reads mOnItemClick and infoClaim when the click happens, so setOnItemClick
        // may be called before or after setInfo. The item passed on may be null.
        binding.btnRequestClaim.setOnClickListener {
            mOnItemClick?.onClickClaimPurchase(infoClaim)
        }
    }

    fun initView() {
    }
}
