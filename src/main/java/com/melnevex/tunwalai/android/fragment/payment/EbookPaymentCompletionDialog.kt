/*
 * Shows a title-less dialog confirming an e-book payment, created only through its Builder because
 * the constructor is private. Builder.show() constructs and displays the dialog in one step. The
 * init block inflates the layout, hides the message view when no message is given, and makes the
 * button dismiss the dialog.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.DialogEbookPaymentCompletionBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class EbookPaymentCompletionDialog private constructor(context: Context, private val message: String?) : Dialog(context, R.style.TransparentDialogTheme) {
    class Builder(private val context: Context) {
        private var message: String? = null
        fun message(message: String): Builder {
            this.message = message
            return this
        }

        fun show(): EbookPaymentCompletionDialog {
            return EbookPaymentCompletionDialog(
                context,
                message
            ).apply {
                this.show()
            }
        }
    }

    private lateinit var binding: DialogEbookPaymentCompletionBinding

    init {
        binding = DialogEbookPaymentCompletionBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // message is a constructor property, so it is set before this block runs; a null message
        // hides the text view rather than showing an empty one.
        when {
            message != null -> binding.ebookPaymentSuccessMessage.visible()
            else -> binding.ebookPaymentSuccessMessage.gone()
        }
        binding.ebookPaymentSuccessMessage.text = message
        binding.ebookPaymentSuccessButton.setOnClickListener {
            dismiss()
        }
    }
}
