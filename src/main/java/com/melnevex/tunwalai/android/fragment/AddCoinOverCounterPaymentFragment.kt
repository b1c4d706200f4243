/*
 * Sets up the over-the-counter option on the shared payment-gateway screen from a PaymentListModel
 * in the arguments. Every override falls back to a fixed value when the model or its field is
 * null. initView shows a waiting-time notice, and a price tap sends the OVER_COUNTER gateway, the
 * price and the image URL to PaymentGatewayConfirmActivity.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinOverCounterPaymentFragment : BasePaymentGatewayFragment() {

    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable<PaymentListModel?>("key_model")
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        Intent(activity, PaymentGatewayConfirmActivity::class.java).apply {
            putExtra("key_gateway", TopupType.OVER_COUNTER)
            putExtra("key_price_info", info)
            putExtra("key_image_url", mModel?.imageUrl)
        }.also { startActivity(it) }
    }

    override val vipScale: Float get() = mModel?.vipScale ?: 1f

    override val paymentMethod: String get() = mModel?.method ?: "payment"

    /**
     * Example: if the model's type is null, this becomes "overcounter". With no model at all,
     * paymentMethod is "payment" and vipScale is 1f.
     */
    override val paymentType: String get() = mModel?.type?.type ?: "overcounter"

    override fun initView() {
        // The notice says, in Thai, that coins arrive after about 15 minutes.
        binding.textViewWarning.text = "* รอเหรียญเข้าประมาณ 15 นาที"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    /**
     * The fallback title is Thai for a payment counter.
     */
    override val paymentTitle: String get() = mModel?.title ?: "จุดรับชำระเงิน"

    companion object {
        fun newInstance(model: PaymentListModel): Fragment {
            return AddCoinOverCounterPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                }
            }
        }
    }
}
