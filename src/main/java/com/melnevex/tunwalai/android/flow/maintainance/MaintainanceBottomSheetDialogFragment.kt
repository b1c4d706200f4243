/*
 * Shows a maintenance notice as a fully expanded, non-draggable bottom sheet. It is created
 * through newInstance, which stores the MaintenanceInfo in the arguments bundle. onCreateView
 * inflates the layout. onViewCreated reads the info back, fills the title and description, and
 * wires the accept button to the optional Listener and then to dismiss. After the first layout
 * pass it measures the sheet, caps the description's height if the sheet is too tall, and forces
 * the expanded state. The listener lives in a plain field set by the host through setListener.
 */
package com.melnevex.tunwalai.android.flow.maintainance

import android.content.res.Resources
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.maintenance.MaintenanceInfo
import com.melnevex.tunwalai.android.databinding.DialogMaintainanceModalSheetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class MaintainanceBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * When this is null, the accept button only dismisses the sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Uses the generated bind function, so it wraps the view inflated in onCreateView rather than
     * inflating its own, and is read only from onViewCreated onward.
     */
    val binding by DialogFragmentViewBindingDelegate(DialogMaintainanceModalSheetBinding::bind)

    companion object {
        fun newInstance(
            data: MaintenanceInfo,
        ): MaintainanceBottomSheetDialogFragment {
            return MaintainanceBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARGS_INFO,
                        data
                    )
                }
            }
        }

        private const val ARGS_INFO = "ARGS_INFO"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_maintainance_modal_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing info is treated as a programming error, because the fragment is expected to be
        // built only via newInstance.
        val data = arguments?.getParcelable<MaintenanceInfo>(ARGS_INFO)
            ?: throw IllegalStateException("required.")

        // Lets the description scroll within its own bounds once its height is capped below.
        binding.textViewDescription.movementMethod = ScrollingMovementMethod()

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the sizing runs once, after the first layout, when the sheet's
                // real height is known.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                // If the sheet container is not found, both the height cap and the forced
                // expansion are skipped.
                val bottomSheet = dialog
                    .findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet)
                    ?: return
                // Limit the description height when the sheet is taller than 70% of the screen
                val phoneHeight = Resources.getSystem().displayMetrics.heightPixels.toDouble()
                // Example: on a 2000 px screen, a sheet taller than 1400 px gets a description
                // fixed at 1000 px.
                if (bottomSheet.height > (phoneHeight * 0.7).toInt()) {
                    binding.textViewDescription.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = Resources.getSystem().displayMetrics.heightPixels / 2
                    }
                }
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Expanded and non-draggable, so dragging can neither collapse nor hide the sheet.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        })

        binding.btnAccept.setOnClickListener {
            // Confirm is reported before the sheet is dismissed.
            listener?.confirm()
            dismiss()
        }

        // A null title or description is shown as empty text.
        binding.titleMaintainHeader.text = data.title.orEmpty()
        binding.textViewDescription.text = data.description.orEmpty()
    }

    override fun getTheme(): Int = R.style.SheetDialog

    interface Listener {
        fun confirm()
    }
}
