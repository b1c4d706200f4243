/*
 * Bottom sheet that asks the user to confirm account deletion. It expands fully after its first
 * layout but, unlike the other two sheets, stays draggable. Accept remains disabled until the
 * checkbox is ticked, and actionButton keeps the button's enabled state and tint in step with the
 * checkbox. On Accept the sheet dismisses itself and then calls listener.accept, while the close
 * icon and Cancel only dismiss. The listener is a plain field set by the caller, so a recreated
 * sheet has none, and Accept then only closes it.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogConfirmDeleteAccountBinding

class DeleteAccountDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogConfirmDeleteAccountBinding
    var listener: DeleteAccountListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferred to layout so that design_bottom_sheet is in place before its behavior is
        // fetched.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.let {
                    val dialog = dialog as BottomSheetDialog
                    val bottomSheet =
                        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                    BottomSheetBehavior.from(bottomSheet)?.also { behavior ->
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        })

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }
        binding.btnAccept.setOnClickListener {
            // The sheet is dismissed before the listener call, so it closes whatever accept does.
            dismiss()
            listener?.accept()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.checkbox.setOnCheckedChangeListener { _, value ->
            actionButton(value)
        }
        // Forces the disabled look up front, because registering the checked-change listener does
        // not fire it for the current state.
        actionButton(false)
    }

    /**
     * For true, the button is enabled and tinted colorTunwalai700. For false, it is disabled and
     * tinted colorTunwalai400.
     */
    fun actionButton(b: Boolean) {
        binding.btnAccept.isEnabled = b
        val activeColor = if (b) R.color.colorTunwalai700 else R.color.colorTunwalai400
        val color = resources.getColor(activeColor)
        binding.btnAccept.backgroundTintList = ColorStateList.valueOf(color)
    }

    interface DeleteAccountListener {
        fun accept()
    }

    override fun getTheme(): Int = com.melnevex.tunwalai.android.dev.ezy.R.style.SheetDialog

}
