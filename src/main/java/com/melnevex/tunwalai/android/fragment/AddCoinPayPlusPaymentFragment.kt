/*
 * Plugs a PayPlus top-up into the shared payment-gateway screen. It reads a PaymentListModel from
 * its arguments and gives the base class a title, method, type and VIP scale, each with a fallback
 * when the model is missing. Tapping a price opens PaymentPayPlusActivity with that price and the
 * model's image URL. initView shows a warning line and a link to PayPlus transaction history.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinPayPlusPaymentFragment : BasePaymentGatewayFragment() {

    /**
     * Lazy, so the arguments are read on first access, after newInstance has attached them. It is
     * null if the fragment was built another way or the key is absent, and then every getter below
     * uses its fallback.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentPayPlusActivity::class.java)
        intent.putExtra("key_price_info", info)
        // The URL may be null when there is no model; the extra is still put.
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }

    override val vipScale: Float get() {
        return mModel?.vipScale ?: 1f
    }

    override val paymentTitle: String get() {
        return mModel?.title ?: "PAY PLUS"
    }
    override val paymentMethod: String get() {
        return mModel?.method ?: "payment"
    }

    override val paymentType: String get() {
        // Uses "payplus" when either the model or its type is null.
        return mModel?.type?.type ?: "payplus"
    }

    override fun initView() {
        binding.textViewWarning.visible()
        binding.textViewWarning.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextBlackDayNight
            )
        )
        binding.textViewWarning.text = "จ่ายผ่านเบอร์ตนเองหรือเพื่อน"
        binding.textViewTransactionHistory.visible()
        binding.textViewTransactionHistory.setOnClickListener {
            // Opened directly, with no extras.
            startActivity(Intent(activity, PayPlusTransactionActivity::class.java))
        }
    }

    companion object {
        /**
         * The "key_model" key here must match the one mModel reads.
         */
        fun newInstance(model: PaymentListModel): Fragment {
            val fragment = AddCoinPayPlusPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
