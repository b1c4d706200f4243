/*
 * Final step of account deletion: a fully expanded, non-draggable sheet where the user must type a
 * fixed phrase before ConfirmDAListener.delete runs. actionControl ties the text field's tint and
 * the Accept button's enabled state to whether the field holds any text, starting disabled. Accept
 * leads to checkTxtConfirm, which compares the whole text with the phrase. On a match it hides the
 * error and calls delete; otherwise it shows the error and gives the field the error tint. Nothing
 * here dismisses the sheet on success. The listener must come through the constructor, since a
 * null one closes the sheet in onCreate.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogTextfieldDaBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

/**
 * listener is a constructor value, so it is lost when the system recreates the fragment through
 * the generated no-arg constructor.
 */
class TextFieldDADialogFragment(val listener: ConfirmDADialogFragment.ConfirmDAListener? = null) :
    BottomSheetDialogFragment() {
    lateinit var binding: DialogTextfieldDaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without the listener ConfirmDADialogFragment gave, so it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTextfieldDaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same one-shot layout hook as the confirm sheet: expand fully and disable dragging once
        // design_bottom_sheet exists.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.let {
                    val dialog = dialog as BottomSheetDialog
                    val bottomSheet =
                        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                    BottomSheetBehavior.from(bottomSheet)?.also { behavior ->
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isDraggable = false
                    }
                }
            }
        })
        // The field starts empty and onTextChanged only fires on edits, so the disabled state has
        // to be set explicitly here.
        actionControl(false)
        binding.btnAccept.setOnClickListener {
            checkTxtConfirm()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.edittextConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text enables Accept, even a single space; the exact phrase is
                // checked only when Accept is pressed. For example, typing one character enables
                // the button, and deleting it disables it again.
                actionControl(sequence.length > 0)
            }

            override fun afterTextChanged(sequence: Editable?) {
            }

        })
    }

    /**
     * For true, the field and button are tinted colorTunwalai700 and the button is enabled. For
     * false, the field turns colorGray400, and the button turns colorTunwalai400 and is disabled.
     */
    fun actionControl(b: Boolean) {
        val activeColor1 = if (b) R.color.colorTunwalai700 else R.color.colorGray400
        binding.edittextConfirm.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(activeColor1))

        binding.btnAccept.isEnabled = b
        val activeColor = if (b) R.color.colorTunwalai700 else R.color.colorTunwalai400
        val color = resources.getColor(activeColor)
        binding.btnAccept.backgroundTintList = ColorStateList.valueOf(color)
    }


    fun checkTxtConfirm() {
        // Exact string equality with no trimming, so an extra leading or trailing space fails the
        // check.
        if (binding.edittextConfirm.text.toString() == "ยืนยันการลบบัญชี") {
            binding.textViewError.gone()
            // The sheet stays open after delete; any closing is left to the listener.
            listener?.delete()
        } else {
            binding.textViewError.visible()
            // The error tint lasts only until the next edit, when onTextChanged calls
            // actionControl and replaces it.
            binding.edittextConfirm.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(com.melnevex.tunwalai.android.dev.ezy.R.color.color_account_delete))
        }
    }

    override fun getTheme(): Int = com.melnevex.tunwalai.android.dev.ezy.R.style.SheetDialog

}
