/*
 * Provides the payment-gateway coin top-up screen for Counter Service. newInstance stores a
 * PaymentListModel under "key_model". The lazily read model supplies the properties the base class
 * reads, each with a fixed fallback. initView adds a delivery-time notice, and choosing a price
 * opens PaymentGatewayConfirmActivity tagged COUNTER_SERVICE.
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

class AddCoinCounterServicePaymentFragment : BasePaymentGatewayFragment() {

    companion object {

        fun newInstance(model: PaymentListModel): Fragment {
            val fragment =
                AddCoinCounterServicePaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The model is resolved once, on first use. A missing argument leaves it null, so each
     * property below takes its fallback.
     */
    private val mModel by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }

    override fun initView() {
        // Shows a fixed Thai notice that coins arrive after about 15 minutes. The notice is made
        // visible because this gateway does not credit coins at once.
        binding.textViewWarning.text = "* รอเหรียญเข้าประมาณ 15 นาที"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override val vipScale: Float get() {
        return mModel?.vipScale ?: 1f
    }

    override val paymentMethod: String get() {
        return mModel?.method ?: "payment"
    }

    override val paymentType: String get() {
        // A null model or a null type gives "counterservice".
        return mModel?.type?.type ?: "counterservice"
    }

    override val paymentTitle: String get() {
        return mModel?.title ?: "Counter Service"
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // The gateway tag tells the confirm screen which flow to run, and the price and image URL
        // travel with it. The image URL is null when no model was passed.
        intent.putExtra("key_gateway", TopupType.COUNTER_SERVICE)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }
}
