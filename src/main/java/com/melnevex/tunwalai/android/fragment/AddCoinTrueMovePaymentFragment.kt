/*
 * Configures the shared SMS top-up screen from a PaymentListModel passed as a parcelable argument.
 * Each getter falls back to a fixed default when the model or the field is missing. initView only
 * shows a warning line under the prices.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.View
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

class AddCoinTrueMovePaymentFragment : BaseSmsCoinTopupFragment() {

    companion object {
        fun newInstance(model: PaymentListModel): AddCoinTrueMovePaymentFragment {
            val fragment = AddCoinTrueMovePaymentFragment()
            val args = Bundle().apply {
                putParcelable("key_payment_model", model)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments on first use. It stays null if newInstance was not used.
     */
    private val mModel by lazy {
        arguments?.getParcelable<PaymentListModel>("key_payment_model")
    }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    override fun getMethod(): String {
        return mModel?.method ?: "otp"
    }

    override fun getOperator(): String {
        // Uses the nested type's own type string, so a missing type or field also yields the
        // default.
        return mModel?.type?.type ?: "truemove"
    }

    override fun getImageUrl(): String? {
        return mModel?.imageUrl
    }

    override fun getTopupTitle(): String {
        return mModel?.title ?: "Truemove"
    }

    override fun initView() {
        // Made visible here because the warning view is not assumed to be visible by default.
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }
}
