/*
 * Shows a bottom sheet with a title, an HTML-formatted description and a confirm button that calls
 * an optional listener and then closes the sheet. newInstance stores both strings in the arguments
 * bundle. The lazy fields read them back and use "-" when a value is missing or null. setupView
 * writes them into the bound views.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.melnevex.lib.chatnovel.extension.Html
import com.melnevex.tunwalai.android.databinding.BottomSheetDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class DetailBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    val binding: BottomSheetDetailBinding by DialogFragmentViewBindingDelegate(BottomSheetDetailBinding::bind)

    /**
     * Read on first access. A null title given to newInstance is stored as null, so "-" is shown.
     */
    private val mTitle by lazy { arguments?.getString("key_title") ?: "-" }
    private val mDescription by lazy { arguments?.getString("key_description") ?: "-" }
    private var mListener: OnButtonConfirmClickListener? = null

    companion object {
        fun newInstance(title: String?, description: String?): DetailBottomSheetDialogFragment {
            val fragment = DetailBottomSheetDialogFragment()
            val bundle = Bundle().apply {
                putString("key_title", title)
                putString("key_description", description)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    //region Override Functions
    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_detail

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close the sheet, so it closes through the dismiss()
        // call in the confirm button's handler.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun initialize() {

    }

    override fun setupView() {
        binding.textViewTitle.text = mTitle
        // The description is parsed as HTML, so its markup shows as styling, while the title is
        // set as plain text.
        binding.textViewDescription.text = Html.fromHtml(mDescription)
        binding.buttonConfirm.setOnClickListener {
            // The listener runs before dismiss(). If no listener is set, the button only closes
            // the sheet.
            mListener?.onClick()
            dismiss()
        }
    }

    override fun bindListener() {

    }
    //endregion

    fun setOnButtonConfirmClickListener(listener: OnButtonConfirmClickListener?) {
        // The listener is kept in a plain field and not in the arguments, so a fragment the system
        // recreates has no listener until this is called again.
        this.mListener = listener
    }

    interface OnButtonConfirmClickListener {
        fun onClick()
    }
}
