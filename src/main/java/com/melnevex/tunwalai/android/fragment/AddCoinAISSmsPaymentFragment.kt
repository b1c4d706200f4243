/*
 * Provides the SMS coin top-up screen for one payment option. newInstance stores a
 * PaymentListModel in the fragment arguments. The lazily read model answers each hook of the base
 * class, and every hook falls back to a fixed default when the model or its field is null.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.View

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

class AddCoinAISSmsPaymentFragment : BaseSmsCoinTopupFragment() {

    companion object {

        fun newInstance(model: PaymentListModel): AddCoinAISSmsPaymentFragment {
            val fragment =
                AddCoinAISSmsPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_payment_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The model is read from arguments on first access and then kept, so newInstance must set the
     * bundle before any hook runs. The key must match the one used in newInstance.
     */
    private val mModel by lazy { arguments?.getParcelable<PaymentListModel>("key_payment_model") }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    override fun getMethod(): String {
        return mModel?.method ?: "otp"
    }

    override fun getOperator(): String {
        // Returns the nested type's own string. A null model or a null type both give "ais".
        return mModel?.type?.type ?: "ais"
    }

    override fun getImageUrl(): String? {
        return mModel?.imageUrl
    }

    override fun initView() {
        // Shows a fixed Thai notice saying the prices do not yet include 7% VAT.
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getTopupTitle(): String {
        return mModel?.title ?: "AIS"
    }
}
