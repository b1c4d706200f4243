/*
 * Shows a confirm/cancel bottom sheet whose title, description, button labels and image come from
 * its arguments Bundle. Views whose value is null or empty are hidden. Callers build the sheet
 * through newInstance, which packs the Bundle and stores both listeners in plain fields, then call
 * show with a fixed tag. Because listeners are not kept in the Bundle, a fragment recreated by the
 * system has none, and its buttons only dismiss.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

class ConfirmOptionBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set only through setListener. A null listener means the matching action just dismisses the
     * sheet.
     */
    private var onConfirmListener: OnCallbackListener? = null
    private var onCancelListener: OnCallbackListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Reads views from the inflated content, so it is used only from setupView, once the view
     * exists.
     */
    val binding: BottomSheetOptionDialogBinding by DialogFragmentViewBindingDelegate(BottomSheetOptionDialogBinding::bind)

    /**
     * Each lazy value is read from arguments on first access and then cached. With no arguments it
     * is null.
     */
    val mTitle: String? by lazy { arguments?.getString(KEY_TITLE) }
    val mDescription: String? by lazy { arguments?.getString(KEY_DESCRIPTION) }
    val mButtonConfirmText: String? by lazy { arguments?.getString(KEY_CONFIRM_TEXT) }
    val mButtonCancelText: String? by lazy { arguments?.getString(KEY_CANCEL_TEXT) }
    /**
     * Zero means no image. newInstance stores 0 for a null drawableRes, so the default and the
     * fallback agree.
     */
    val drawableRes: Int by lazy { arguments?.getInt(KEY_DRAWABLE_RES, 0) ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is created first, and the flag is then added to its window, if it has
        // one.
        return super.onCreateDialog(savedInstanceState).also { it.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) }
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_option_dialog

    override fun initialize() = Unit

    override fun setupView() {

        // The listener runs before dismiss, while the fragment is still attached.
        binding.buttonConfirm.setOnClickListener {
            onConfirmListener?.callback()
            dismiss()
        }
        // dismiss is not a cancel, so onCancel does not run here and the cancel listener fires
        // only once.
        binding.buttonCancel.setOnClickListener {
            onCancelListener?.callback()
            dismiss()
        }

        // Null and "" both hide the title rather than showing an empty line.
        if (mTitle.isNullOrEmpty()) {
            binding.textViewTitle.gone()
        } else {
            binding.textViewTitle.visible()
            binding.textViewTitle.text = mTitle
        }

        if (mDescription.isNullOrEmpty()) {
            binding.textViewDescription.gone()
        } else {
            binding.textViewDescription.visible()
            binding.textViewDescription.text = mDescription
        }

        // For example, newInstance with no drawableRes stores 0, so the image view is gone.
        if (isNullOrZero(drawableRes)) {
            binding.imageView.gone()
        } else {
            binding.imageView.visible()
            binding.imageView.setImageResource(drawableRes)
        }

        // A null label leaves the button text set by the layout.
        mButtonConfirmText?.let { binding.buttonConfirm.text = it }
        mButtonCancelText?.let { binding.buttonCancel.text = it }
    }

    override fun bindListener() = Unit

    /**
     * Covers the dialog being cancelled rather than the cancel button being pressed, so the same
     * listener handles both paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.callback()
    }

    interface OnCallbackListener {
        fun callback()
    }

    companion object {
        /**
         * Forwards null as drawableRes, which the second overload turns into 0, so no image is
         * shown.
         */
        fun newInstance(title: String? = null,
                        description: String? = null,
                        confirmText: String? = null,
                        cancelText: String? = null,
                        onConfirmListener: OnCallbackListener? = null,
                        onCancelListener: OnCallbackListener? = null): ConfirmOptionBottomSheet =
                newInstance(title,
                        null,
                        description,
                        confirmText,
                        cancelText,
                        onConfirmListener,
                        onCancelListener
                )

        fun newInstance(title: String? = null,
                        @DrawableRes drawableRes: Int? = null,
                        description: String? = null,
                        confirmText: String? = null,
                        cancelText: String? = null,
                        onConfirmListener: OnCallbackListener? = null,
                        onCancelListener: OnCallbackListener? = null): ConfirmOptionBottomSheet {
            return ConfirmOptionBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_DESCRIPTION, description)
                    putString(KEY_CONFIRM_TEXT, confirmText)
                    putString(KEY_CANCEL_TEXT, cancelText)
                    putInt(KEY_DRAWABLE_RES, drawableRes ?: 0)
                }
                setListener(onConfirmListener, onCancelListener)
            }
        }

        private const val KEY_TITLE = "key_title"
        private const val KEY_DESCRIPTION = "key_description"
        private const val KEY_CONFIRM_TEXT = "key_confirm_text"
        private const val KEY_CANCEL_TEXT = "KEY_CANCEL_TEXT"
        private const val KEY_DRAWABLE_RES = "KEY_DRAWABLE_RES"
        private const val TAG = "ConfirmOptionBottomSheet"
    }

    fun setListener(onConfirmListener: OnCallbackListener?, onCancelListener: OnCallbackListener?) {
        this.onConfirmListener = onConfirmListener
        this.onCancelListener = onCancelListener
    }

    /**
     * The fixed tag lets the fragment manager find the sheet later.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }
}
