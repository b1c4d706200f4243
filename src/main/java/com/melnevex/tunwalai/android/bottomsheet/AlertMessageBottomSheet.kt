/*
 * Takes its texts from an AlertMessageModel stored in the fragment arguments, so it is meant to be
 * created through newInstance. Without a model, setupView returns early and the layout's own texts
 * stay. Accept calls onRePublishConfirmed before acButton.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.AlertMessageBottomSheetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

/**
 * A title, a description and two buttons. Accept is reported to the listeners; cancel closes the
 * sheet (and is reported to a Listener). Accept leaves closing to the listener.
 */
class AlertMessageBottomSheet : BaseBottomSheetDialogFragment() {

    interface AlertDialogListener {
        fun onRePublishConfirmed()
    }

    interface Listener {
        fun acButton()

        fun cnButton()
    }

    var listener: AlertDialogListener? = null
    var buttonListener: Listener? = null

    private val binding: AlertMessageBottomSheetBinding by DialogFragmentViewBindingDelegate(
        AlertMessageBottomSheetBinding::bind
    )

    /**
     * Read once, on first access. The as? cast turns a missing or differently typed value into
     * null instead of throwing.
     */
    private val model: AlertMessageModel? by lazy {
        arguments?.getSerializable(KEY_MODEL) as? AlertMessageModel
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getContentLayoutId(): Int = R.layout.alert_message_bottom_sheet

    override fun initialize() = Unit

    override fun bindListener() {
        binding.buttonAccept.setOnClickListener {
            listener?.onRePublishConfirmed()
            buttonListener?.acButton()
        }
        binding.buttonCancel.setOnClickListener {
            val cancelListener = buttonListener
            cancelListener?.cnButton()
            // Dismiss runs after cnButton, so the callback sees the sheet still shown.
            dismiss()
        }
    }

    override fun setupView() {
        val model = model ?: return
        binding.textViewTitle.text = model.title
        binding.textViewDescription.text = model.description
        binding.buttonCancel.text = model.cancelButtonText
        binding.buttonAccept.text = model.acceptButtonText
    }

    companion object {
        /**
         * Bundle key shared by newInstance and the model reader.
         */
        private const val KEY_MODEL = "KEY_ALERT_MESSAGE_MODEL"

        /**
         * Arguments are restored when the system recreates the fragment, so the model survives
         * that. The two listener vars are not restored and come back null.
         */
        fun newInstance(model: AlertMessageModel): AlertMessageBottomSheet {
            return AlertMessageBottomSheet().apply {
                arguments = Bundle().apply { putSerializable(KEY_MODEL, model) }
            }
        }
    }
}
