/*
 * Shows a bottom-sheet confirmation for deleting library items. The caller sets textTitle, the
 * message and listener before the sheet's view is created, because onViewCreated reads them once
 * to fill the texts and wire the buttons. Delete notifies the listener and then dismisses, while
 * Cancel only dismisses.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogLibraryConfirmDeleteBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ConfirmDeleteBottomSheetDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogLibraryConfirmDeleteBinding

    /**
     * When left empty, the title falls back to the library_confirm_delete string resource.
     */
    var textTitle = ""
    var textMessage : String = "-"
    fun setMessage(text: String){
        textMessage = text
    }
    /**
     * Kept only as a plain field and not in the arguments Bundle; when it is null, Delete just
     * closes the sheet.
     */
    var listener: Listener? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLibraryConfirmDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once it has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the expansion run once, not on every later
                // layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // If the sheet container cannot be found, the sheet keeps its default state.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        binding.btnCancel.setOnClickListener { dismiss() }

        binding.btnDelete.setOnClickListener {
            // The listener is called before dismiss(), so it runs while the fragment is still
            // attached.
            listener?.confrimDelete()
            dismiss()
        }

        binding.txtDeleteDescription.setText(textMessage)
        binding.textViewEndStatus.setText(if(textTitle.isEmpty()) requireContext().getString(R.string.library_confirm_delete) else textTitle)
    }

    interface Listener {
        fun confrimDelete()
    }
}
