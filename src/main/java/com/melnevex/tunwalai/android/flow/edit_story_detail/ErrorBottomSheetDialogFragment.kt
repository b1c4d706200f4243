/*
 * Shows a bottom sheet with an error title and description, plus a confirm button that notifies an
 * optional listener and then closes the sheet. newInstance puts the title and description into the
 * fragment's arguments. The lazy properties read them back and fall back to a default title string
 * or "-" when a value is missing, and setupView writes them into the bound views. The listener is
 * kept only in a field, not in the arguments, so it has to be set through its setter after the
 * fragment is created.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.databinding.BottomSheetErrorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ErrorBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_error

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        private const val DIALOG_ERROR_TITLE = "key_error_title"
        private const val DIALOG_ERROR_DESCRIPTION = "key_error_description"

        /**
         * A null title is stored as null, and errorTitle later replaces it with the default title
         * string; a null description becomes "-". For example, newInstance(description =
         * "Timeout") shows the default title above "Timeout".
         */
        fun newInstance(
            title: String? = null,
            description: String?
        ): ErrorBottomSheetDialogFragment {
            val args = Bundle()
            args.putString(DIALOG_ERROR_TITLE, title)
            args.putString(DIALOG_ERROR_DESCRIPTION, description)
            val fragment = ErrorBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * The message alone, under the default title.
         */
        fun newInstance(message: String?): ErrorBottomSheetDialogFragment =
            newInstance(title = null, description = message)
    }

    private val binding: BottomSheetErrorBinding by DialogFragmentViewBindingDelegate(BottomSheetErrorBinding::bind)
    /**
     * Lazy, so the arguments are read on first access in setupView, after newInstance has attached
     * them.
     */
    private val errorTitle by lazy { arguments?.getString(DIALOG_ERROR_TITLE) ?: getString(R.string.text_error_dialog_title) }
    private val errorDescription by lazy { arguments?.getString(DIALOG_ERROR_DESCRIPTION) ?: "-" }
    private var mListener: OnButtonConfirmClickListener? = null

    fun show(manager: FragmentManager) {
        super.show(manager, "ErrorBottomSheetDialogFragment")
    }

    fun setOnButtonConfirmClickListener(mListener: OnButtonConfirmClickListener?) {
        this.mListener = mListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and touches outside do not close the sheet, so the
        // confirm button is the only way to dismiss it.
        isCancelable = false
    }

    override fun initialize() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
    }

    override fun setupView() {
        binding.run {
            textViewTitle.text = errorTitle
            textViewDescription.text = errorDescription
            // The listener runs before dismiss; when no listener is set, the click only dismisses.
            buttonConfirm.setOnClickListener {
                mListener?.onClick()
                dismiss()
            }
        }
    }

    override fun bindListener() {
    }


    interface OnButtonConfirmClickListener {
        fun onClick()
    }

}
