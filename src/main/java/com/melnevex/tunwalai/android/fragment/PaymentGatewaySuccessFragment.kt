/*
 * Shows the screen after a gateway payment succeeds. onCreate reads the price model from the
 * arguments, and once the view exists initInstance fills in the coin total and VIP text and makes
 * the back button close the host activity. Build it through newInstance so the arguments carry the
 * model.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewaySuccessBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils

class PaymentGatewaySuccessFragment : BaseFragment() {

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Stores the model as a Serializable under KEY_PRICE_INFO, which is the key onCreate reads
         * it back from.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentGatewaySuccessFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_PRICE_INFO, info) }
            return fragment
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewaySuccessBinding::bind)

    private var mPriceInfo: PaymentPriceModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-nullable type, so missing arguments or a missing model make this
        // throw instead of leaving mPriceInfo null.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        // A null model or null coin total is shown as a formatted 0 rather than an empty label.
        binding.textViewTotalCoinGain.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonBack.setOnClickListener {
            // Finishing the activity closes the whole payment flow rather than only this fragment.
            activity?.finish()
        }
    }

}
