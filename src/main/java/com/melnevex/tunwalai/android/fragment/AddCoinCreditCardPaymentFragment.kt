/*
 * Provides the payment-gateway coin top-up screen for credit cards. newInstance stores a
 * PaymentListModel under "key_model". The lazily read model supplies vipScale, method, type and
 * title, each with a fixed fallback when it is null. Tapping a price starts
 * PaymentGatewayConfirmActivity with the CREDITCARD gateway.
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

class AddCoinCreditCardPaymentFragment : BasePaymentGatewayFragment() {

    companion object {

        fun newInstance(model: PaymentListModel): Fragment {
            val fragment =
                AddCoinCreditCardPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The model is read from arguments once, then cached. A null result makes every property fall
     * back to its default.
     */
    private val mModel by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }

    override fun initView() {

    }

    override val vipScale: Float get() {
        return mModel?.vipScale ?: 1f
    }

    override val paymentMethod: String get() {
        return mModel?.method ?: "payment"
    }

    override val paymentType: String get() {
        // A null model or a null type gives "2C2P".
        return mModel?.type?.type ?: "2C2P"
    }

    override val paymentTitle: String get() {
        return mModel?.title ?: "CREDIT CARD"
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // CREDITCARD picks the confirm flow, and the chosen price and the model's image URL go
        // with it. The image URL is null if no model was supplied.
        intent.putExtra("key_gateway", TopupType.CREDITCARD)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }
}
