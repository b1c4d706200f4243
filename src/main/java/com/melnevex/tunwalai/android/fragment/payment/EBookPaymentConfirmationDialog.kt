/*
 * Shows a bottom sheet where the user confirms paying for an e-book through one payment channel.
 * newInstance stores the channel, book detail and price info in the arguments bundle, and
 * onViewCreated reads them back to fill in the price, discount and name rows. For channel "99" a
 * phone field appears, and the confirm button is enabled only when it holds ten characters
 * starting with "0". Tapping confirm passes the channel to the listener set by
 * setOnConfirmedListener and closes the sheet.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookDiscountType
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.BottomSheetConfirmPaymentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils

class EBookPaymentConfirmationDialog : BottomSheetDialogFragment() {
    /**
     * Stays null until setOnConfirmedListener is called; if it is still null, confirming only
     * dismisses the sheet.
     */
    private var delegate: ((PaymentChannelModel) -> Unit)? = null

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetConfirmPaymentBinding::bind)

    companion object {
        @JvmStatic fun newInstance(
                channel: PaymentChannelModel,
                ebookDetail: EBookDetailInfo,
                ebookPrice: EBookPriceInfo
        ): EBookPaymentConfirmationDialog {
            // Inputs go into the arguments bundle rather than fields so they survive fragment
            // recreation; onViewCreated throws if any of them is missing.
            return EBookPaymentConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_PAYMENT_CHANNEL, channel)
                    putParcelable(ARGS_EBOOK_DETAIL, ebookDetail)
                    putParcelable(ARGS_EBOOK_PRICE, ebookPrice)
                }
            }
        }

        private const val ARGS_PAYMENT_CHANNEL = "com.melnevex.tunwalai.android.fragment.payment.ARGS_PAYMENT_CHANNEL"

        private const val ARGS_EBOOK_DETAIL = "com.melnevex.tunwalai.android.activity.payment.ARGS_EBOOK_DETAIL"

        private const val ARGS_EBOOK_PRICE = "com.melnevex.tunwalai.android.activity.payment.EXTRA_EBOOK_PRICE"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogNoFloating)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Resize mode shrinks the window for the soft keyboard so it does not cover the phone
        // field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Once shown, the sheet is forced to the expanded state so the whole confirmation is
        // visible, not just its peek height.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            dialog.findViewById<View?>(com.melnevex.shared.models.R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return inflater.inflate(R.layout.bottom_sheet_confirm_payment, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument means the fragment was not built through newInstance, so it fails at
        // once with IllegalStateException.
        val channel = arguments?.getParcelable<PaymentChannelModel>(ARGS_PAYMENT_CHANNEL) ?: throw IllegalStateException("required.")
        val detail = arguments?.getParcelable<EBookDetailInfo>(ARGS_EBOOK_DETAIL) ?: throw IllegalStateException("required.")
        val priceInfo = arguments?.getParcelable<EBookPriceInfo>(ARGS_EBOOK_PRICE) ?: throw IllegalStateException("required.")

        // The phone number field is only shown for payment channel "99"
        binding.editTextPhoneNo.visibility = if (channel.id == "99") View.VISIBLE else View.GONE

        // Starting state: always enabled when the phone field is hidden; when shown, enabled only
        // if the text is already exactly 10 characters long.
        binding.menuBottomSheetConfirmPayment.isEnabled = (binding.editTextPhoneNo.visibility == View.VISIBLE && binding.editTextPhoneNo.text.length == 10) || binding.editTextPhoneNo.visibility != View.VISIBLE
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The watcher removes itself first so that setText below does not call
                // afterTextChanged again while it is still running.
                binding.editTextPhoneNo?.removeTextChangedListener(this)
                if (s != null) {
                    // Any text not starting with "0" is wiped, e.g. typing "8" first empties the
                    // field.
                    if (!s.startsWith("0")) {
                        binding.editTextPhoneNo?.setText("")
                    }
                    // For example "0812345678" (10 chars) enables confirm, while "081234567" (9
                    // chars) disables it.
                    binding.menuBottomSheetConfirmPayment?.isEnabled = s.length == 10
                }
                // Re-registered so that later edits are still checked.
                binding.editTextPhoneNo?.addTextChangedListener(this)
            }
        })

        // The top row shows the full price and the summary row shows the sale price.
        binding.eBookPriceEitherTextView.rightTextView.text = NumberUtils.getEbookDisplayPrice(priceInfo.fullPrice.price)
        binding.eBookPriceSummaryEitherTextView.rightTextView.text = NumberUtils.getEbookDisplayPrice(priceInfo.salePrice.price)

        // The returned discount types decide which deduction rows are shown.
        val discountList = EBookDiscountType.getDiscountType(detail.flashSale, priceInfo)

        if (discountList.any { it == EBookDiscountType.FLASH_SALE }) {
            binding.eBookPriceFlashSellEitherTextView.visible()
        } else {
            binding.eBookPriceFlashSellEitherTextView.gone()
        }


        if (discountList.any { it == EBookDiscountType.FROM_NOVEL }) {
            binding.eBookPriceDiscountSellEitherTextView.visible()
        } else {
            binding.eBookPriceDiscountSellEitherTextView.gone()
        }

        // Both deduction amounts are set whatever their visibility and shown with a leading "-".
        binding.eBookPriceFlashSellEitherTextView.rightTextView.text = "-" + NumberUtils.getEbookDisplayPrice(priceInfo.flashSalePrice)
        binding.eBookPriceDiscountSellEitherTextView.rightTextView.text = "-" + NumberUtils.getEbookDisplayPrice(priceInfo.novelDiscountPrice)

        binding.paymentNameTextView.text = channel.displayName
        binding.chapterNameTextView.text = detail.title
        // The listener runs before dismiss, so it gets the channel while the sheet is still
        // attached.
        binding.menuBottomSheetConfirmPayment.setOnClickListener {
            delegate?.invoke(channel)
            dismiss()
        }
    }

    /**
     * Must be called on each new instance, since the listener is not stored in the arguments
     * bundle.
     */
    fun setOnConfirmedListener(listener: (PaymentChannelModel) -> Unit) {
        delegate = listener
    }
}
