/*
 * Shows a bottom sheet that opens fully expanded after its first layout and cannot be dragged.
 * Cancel closes it, and Accept stacks TextFieldDADialogFragment on top, passing along the same
 * listener. The FragmentManager given to the constructor is used to show that next sheet, with
 * parentFragmentManager used when none was given. The listener must be set before onCreate runs,
 * because a null listener dismisses the sheet at once.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogConfirmDaBinding
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * fm is nullable with a default value, so Kotlin also generates a no-arg constructor. When the
 * system recreates the fragment through that constructor, fm is null.
 */
class ConfirmDADialogFragment(private var fm: FragmentManager? = null) : BottomSheetDialogFragment() {
    lateinit var binding: DialogConfirmDaBinding
    var listener: ConfirmDAListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without the manager and listener SettingActivity gave, so it
        // closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmDaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first layout pass so the dialog's design_bottom_sheet container exists.
        // The listener removes itself, so this runs once per view.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.let {
                    val dialog = dialog as BottomSheetDialog
                    val bottomSheet =
                        dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                    BottomSheetBehavior.from(bottomSheet)?.also { behavior ->
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isDraggable = false
                    }
                }
            }
        })

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnAccept.setOnClickListener {
            // This sheet is not dismissed here, so the text-field sheet sits on top of it.
            TextFieldDADialogFragment(listener).show(fm ?: parentFragmentManager, "TextFieldDADialog")
        }
    }

    override fun getTheme(): Int = R.style.SheetDialog

    interface ConfirmDAListener {
        fun delete()
    }
}
