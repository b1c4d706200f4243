/*
 * Provides the payment-gateway coin top-up screen for AirPay. newInstance stores a
 * PaymentListModel under "key_model". The lazily read model backs the four property overrides that
 * the base class reads, and each property has a fixed fallback. Picking a price opens
 * PaymentGatewayConfirmActivity with the AIRPAY gateway.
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

class AddCoinAirPayPaymentFragment : BasePaymentGatewayFragment() {

    companion object {

        fun newInstance(model: PaymentListModel): Fragment {
            val fragment =
                AddCoinAirPayPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The model is read once, on first access. If the bundle or the parcelable is missing it stays
     * null, and every property below then returns its fallback.
     */
    private val mModel by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }

    /**
     * Nothing is set up here, so the warning text view keeps whatever state the base layout gives
     * it.
     */
    override fun initView() {
    }

    override val vipScale: Float get() {
        return mModel?.vipScale ?: 1f
    }

    override val paymentMethod: String get() {
        return mModel?.method ?: "payment"
    }

    override val paymentType: String get() {
        return mModel?.type?.type ?: "AirPay"
    }

    override val paymentTitle: String get() {
        return mModel?.title ?: "AirPay"
    }

    /**
     * Sends the gateway, the chosen price and the model's image URL as extras. The image URL extra
     * is null when the model is missing, so the confirm screen must accept an absent image.
     */
    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        intent.putExtra("key_gateway", TopupType.AIRPAY)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }
}
