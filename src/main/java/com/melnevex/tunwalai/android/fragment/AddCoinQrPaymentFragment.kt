/*
 * Plugs a QR-code top-up into the shared payment-gateway screen, with the same
 * model-from-arguments pattern and fallbacks as the other gateway fragments. Tapping a price sends
 * the user to the shared PaymentGatewayConfirmActivity. It passes a TopupType.QRPAYMENT tag so
 * that screen knows which gateway it serves, along with the chosen price and the image URL.
 * initView shows a brown warning line and an info icon that opens a QR payment tutorial dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.dialog.QrCodePaymentTutorialDialog
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinQrPaymentFragment : BasePaymentGatewayFragment() {

    /**
     * Lazy and nullable, as in the PayPlus fragment. A null model makes each getter below return
     * its hard-coded default.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // The confirm activity is shared across gateways, so this tag is what tells it to run the
        // QR flow.
        intent.putExtra("key_gateway", TopupType.QRPAYMENT)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }

    override val vipScale: Float get() {
        return mModel?.vipScale ?: 1f
    }

    override val paymentTitle: String get() {
        return mModel?.title ?: "QR Code"
    }

    override val paymentMethod: String get() {
        return mModel?.method ?: "payment"
    }

    override val paymentType: String get() {
        // Uses "qrcode" when either the model or its type is null.
        return mModel?.type?.type ?: "qrcode"
    }

    override fun initView() {
        binding.textViewWarning.visible()
        binding.textViewWarning.text = "สามารถใช้ได้ทุกช่องทางธนาคาร"
        // The color is set only while an activity is attached; otherwise the text keeps its layout
        // color.
        activity?.let {
            binding.textViewWarning.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.colorTextBrownDayNight
                )
            )
        }
        binding.iconPopupInfo.visible()
        binding.iconPopupInfo.setOnClickListener {
            val dialog = QrCodePaymentTutorialDialog()
            // The dialog is shown through childFragmentManager, so it belongs to this fragment
            // rather than the host activity.
            dialog.show(childFragmentManager)
        }
    }

    companion object {
        /**
         * The "key_model" key here must match the one mModel reads.
         */
        fun newInstance(model: PaymentListModel): Fragment {
            val fragment = AddCoinQrPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
