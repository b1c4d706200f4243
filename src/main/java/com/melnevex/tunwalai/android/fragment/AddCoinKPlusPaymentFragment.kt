/*
 * Sets up the K PLUS option on the shared payment-gateway screen from a PaymentListModel kept in
 * the fragment arguments, with a fixed fallback for each value when the model is missing. initView
 * shows the warning text in a day/night text colour. A price tap hands the KPLUS gateway, the
 * price and the image URL to PaymentGatewayConfirmActivity.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinKPlusPaymentFragment : BasePaymentGatewayFragment() {

    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable<PaymentListModel?>("key_model")
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        Intent(activity, PaymentGatewayConfirmActivity::class.java).apply {
            putExtra("key_gateway", TopupType.KPLUS)
            putExtra("key_price_info", info)
            // imageUrl is null when the model is missing, and the extra is then stored as null.
            putExtra("key_image_url", mModel?.imageUrl)
        }.also { startActivity(it) }
    }

    override val vipScale: Float get() = mModel?.vipScale ?: 1f

    override val paymentMethod: String get() = mModel?.method ?: "payment"

    override val paymentType: String get() = mModel?.type?.type ?: "PayPlus"

    override fun initView() {
        binding.textViewWarning.visible()
        // requireContext throws if the fragment is not attached, so this must run only while it is
        // attached.
        binding.textViewWarning.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTextBlackDayNight
            )
        )
        // The text says, in Thai, to pay through your own account.
        binding.textViewWarning.text = "จ่ายผ่านบัญชีตนเอง"
    }

    override val paymentTitle: String get() = mModel?.title ?: "K PLUS"

    companion object {
        fun newInstance(model: PaymentListModel): Fragment {
            return AddCoinKPlusPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                }
            }
        }
    }
}
