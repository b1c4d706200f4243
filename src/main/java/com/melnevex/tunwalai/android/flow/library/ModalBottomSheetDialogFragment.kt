/*
 * Shows a confirm-or-cancel bottom sheet whose message, button labels, title and image visibility
 * are plain fields, normally filled by setProperties before showing. onViewCreated copies those
 * fields into the views, expands the sheet after its first layout and routes the two buttons to an
 * optional Listener. The fields and listener live only in this instance, so a recreated sheet
 * without a listener closes itself.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogLibraryModalSheetBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: DialogLibraryModalSheetBinding
    /**
     * When true, the cancel button gets the secondary background and text color.
     */
    var isThemStory = false
    var listener: Listener? = null

    var textMessage: String = "-"
    var strDelete: String = ""
    var strConfirm: String = ""
    var titleHeader: String = ""
    var imgVisible: Int = View.GONE


    /**
     * Note the mapping: confirm labels the confirm button and del labels the cancel button. Call
     * this before onViewCreated, since the values are read only there.
     */
    fun setProperties(
        msg: String,
        confirm: String,
        del: String,
        title: String,
        imgVisible: Int = View.GONE
    ) {
        textMessage = msg
         strDelete = del
         strConfirm = confirm
        titleHeader = title
        this.imgVisible = imgVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLibraryModalSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated sheet whose listener was not set again cannot act on confirm, so close it.
        if (savedInstanceState != null && listener == null) {
            dismiss()
            return
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val dialog: BottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // The sheet is dismissed before cancel is called, whereas confirm below is called before
        // dismissal.
        binding.btnCancel.setOnClickListener {
            this.dismiss()
            listener?.cancel()
        }

        binding.btnConfirm.setOnClickListener {
            listener?.confirm()
            this.dismiss()
        }

        binding.txtDeleteDescription.text = textMessage
        binding.btnConfirm.text = strConfirm
        binding.btnCancel.text = strDelete
        binding.titleModalHeader.text = titleHeader
        // imgVisible holds a View visibility constant, View.GONE by default.
        binding.imageViewTunya.visibility = imgVisible

        if (isThemStory) {
            binding.btnCancel.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_button_tunwalai_secondary
            )
            binding.btnCancel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_text_button_secondary
                )
            )
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    interface Listener {

        fun cancel()

        fun confirm()
    }
}
