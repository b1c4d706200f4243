/*
 * Shows the Dolfin option on the shared payment-gateway screen. newInstance stores a
 * PaymentListModel in the arguments, a lazy property reads it back, and the overrides pass its
 * fields, or fixed fallbacks when it is missing, to the base class. Tapping a price opens
 * PaymentGatewayConfirmActivity with the DOLFIN gateway, the chosen price and the model's image
 * URL.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinDolfinPaymentFragment : BasePaymentGatewayFragment() {

    /**
     * The result is cached after the first read, so it stays null if the arguments lack
     * "key_model". The key must match the one newInstance writes.
     */
    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable<PaymentListModel?>("key_model")
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        Intent(activity, PaymentGatewayConfirmActivity::class.java).apply {
            putExtra("key_gateway", TopupType.DOLFIN)
            putExtra("key_price_info", info)
            putExtra("key_image_url", mModel?.imageUrl)
        }.also { startActivity(it) }
    }

    override val vipScale: Float get() = mModel?.vipScale ?: 1f

    override val paymentMethod: String get() = mModel?.method ?: "payment"

    override val paymentType: String get() = mModel?.type?.type ?: "dolfin"

    override val paymentTitle: String get() = mModel?.title ?: "Dolfin"

    override fun initView() {
    }

    companion object {
        fun newInstance(model: PaymentListModel): Fragment {
            return AddCoinDolfinPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                }
            }
        }
    }
}
