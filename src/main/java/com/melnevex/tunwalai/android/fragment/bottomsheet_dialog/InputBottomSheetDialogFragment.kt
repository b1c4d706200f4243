/*
 * Shows a bottom sheet with a title and an editable text field, both prefilled from the fragment
 * arguments. The field is capped at MAX_LENGTH characters, and a live counter tracks its length.
 * newInstance stores the title and description in the arguments, and the lazy fields read them
 * back once. setupView fills the views, installs the length filter and registers a watcher. On
 * save, empty text opens an error sheet; otherwise the text goes to the listener registered with
 * setListener, and nothing is sent if none is set. The caller can report a problem through
 * updateErrorMsg, and the next edit clears it.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.databinding.DialogInputBottomSheetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class InputBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {

        const val TAG = "InputBottomSheetDialogFragment"
        private const val KEY_WIDGET_TITLE = "key_widget_title"
        private const val KEY_WIDGET_DESC = "key_widget_desc"

        private const val MAX_LENGTH = 50

        /**
         * A null title or description is stored as is and read back as an empty string.
         */
        fun newInstance(title: String?, desc: String?): InputBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = InputBottomSheetDialogFragment()
            fragment.arguments = args
            args.putString(KEY_WIDGET_TITLE, title)
            args.putString(KEY_WIDGET_DESC, desc)
            return fragment
        }
    }

    interface WidgetListener {
        fun save(text: String)
    }

    private lateinit var binding: DialogInputBottomSheetBinding
    private var listener: WidgetListener? = null

    /**
     * The argument is read on first access only; missing arguments or a missing key give an empty
     * string.
     */
    private val widgetTitle: String by lazy { arguments?.getString(KEY_WIDGET_TITLE) ?: "" }
    private val widgetDesc: String by lazy { arguments?.getString(KEY_WIDGET_DESC) ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Touches outside the sheet do not dismiss it, so it closes only through other means.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_input_bottom_sheet
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {

    }

    override fun setupView() {
        binding.textViewTitle.text = widgetTitle
        binding.editTextDesc.setText(widgetDesc)
        // Puts the cursor after the prefilled text so typing appends to it.
        binding.editTextDesc.setSelection(widgetDesc.length)

        // This replaces any filters the field already had; typed or pasted input past 50
        // characters is cut off.
        binding.editTextDesc.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))

        // Runs once before the watcher is added so the counter matches the prefilled text, for
        // example "0/50" when the description is empty.
        updateInputLength()
        binding.editTextDesc.addTextChangedListener(object : TextWatcher {
            @SuppressLint("ResourceAsColor")
            override fun afterTextChanged(s: Editable?) {
                updateInputLength()

                // Any edit hides a message previously shown through updateErrorMsg.
                binding.textViewErrorMsg.text = ""
                binding.textViewErrorMsg.gone()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.buttonSave.setOnClickListener {
            // Null or empty text shows the error sheet in the child fragment manager and skips the
            // listener; text made only of spaces is not empty and is saved.
            if (binding.editTextDesc.text.isNullOrEmpty()) {
                ErrorBottomSheetDialogFragment.newInstance(
                    description = getString(R.string.text_edit_profile_please_input_display_name)
                ).show(childFragmentManager)
            } else listener?.save(binding.editTextDesc.text.toString())
        }
    }

    override fun bindListener() {

    }

    /**
     * The message stays visible until the next text change clears it.
     */
    fun updateErrorMsg(msg: String) {
        binding.textViewErrorMsg.visible()
        binding.textViewErrorMsg.text = msg
    }

    /**
     * For the text "hello" the counter reads "5/50".
     */
    fun updateInputLength() {
        val size = if (binding.editTextDesc.text.toString().isNotEmpty()) {
            binding.editTextDesc.text.toString().length
        } else 0
        binding.textViewLength.text = "$size/$MAX_LENGTH"
    }

    fun setListener(widgetListener: WidgetListener) {
        listener = widgetListener
    }
}
