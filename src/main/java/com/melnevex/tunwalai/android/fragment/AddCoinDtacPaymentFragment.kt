/*
 * Configures an SMS coin top-up screen for the Dtac operator from a PaymentListModel passed in the
 * arguments. Each value falls back to a fixed string, or 1f, when the model is absent, and
 * initView shows a fixed price notice.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.View

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

class AddCoinDtacPaymentFragment : BaseSmsCoinTopupFragment() {

    private val mModel: PaymentListModel? by lazy {
        // This uses "key_payment_model", unlike the gateway fragments' "key_model", and it must
        // match the key newInstance writes.
        arguments?.getParcelable<PaymentListModel>("key_payment_model")
    }

    override fun getVipScale(): Float = mModel?.vipScale ?: 1f

    override fun getMethod(): String = mModel?.method ?: "otp"

    override fun getOperator(): String = mModel?.type?.type ?: "dtac"

    override fun getImageUrl(): String? = mModel?.imageUrl

    override fun initView() {
        // The notice says, in Thai, that prices do not include 7% VAT.
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getTopupTitle(): String = mModel?.title ?: "Dtac"

    companion object {
        fun newInstance(model: PaymentListModel): AddCoinDtacPaymentFragment {
            return AddCoinDtacPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_payment_model", model)
                }
            }
        }
    }
}
