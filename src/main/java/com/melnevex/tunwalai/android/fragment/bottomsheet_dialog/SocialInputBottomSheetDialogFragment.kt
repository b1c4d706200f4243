/*
 * A bottom sheet where the user types one contact handle or address for the type given in its
 * arguments, while a preview shows a suggested prefix joined to the text. newInstance packs the
 * type, title and starting text into the arguments, and setupView reads them and keeps widgetDesc
 * and the preview in step with each edit. Save dismisses the sheet, then hands the field's text to
 * the listener set through setListener. A link, hidden for type 6, opens the matching profile
 * through Util with the current text.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R as shareR
import com.melnevex.tunwalai.android.databinding.DialogSocialInputBottomSheetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.Util

class SocialInputBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogSocialInputBottomSheetBinding

    // Contact types: 2 = Facebook, 3 = Twitter, 4 = Line, 5 = Instagram, 6 = e-mail
    private val widgetType by lazy { arguments?.getInt(KEY_SOCIAL_TYPE) ?: 6 }
    /**
     * Read on first access, after the arguments are set; a missing title becomes an empty string.
     */
    private val widgetTitle by lazy { arguments?.getString(KEY_SOCIAL_TITLE) ?: "" }
    /**
     * Seeded from the arguments in setupView, then overwritten on every edit; this is the text the
     * Util openers receive.
     */
    private var widgetDesc: String? = ""
    private var listener: WidgetListener? = null

    companion object {
        const val TAG = "SocialInputBottomSheetDialogFragment"

        private const val KEY_SOCIAL_TYPE = "key_social_type"
        private const val KEY_SOCIAL_TITLE = "key_social_title"
        private const val KEY_SOCIAL_DESC = "key_social_desc"

        fun newInstance(type: Int, title: String?, desc: String?): SocialInputBottomSheetDialogFragment {
            val result = SocialInputBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SOCIAL_TYPE, type)
            bundle.putString(KEY_SOCIAL_TITLE, title)
            bundle.putString(KEY_SOCIAL_DESC, desc)
            result.arguments = bundle
            return result
        }
    }

    interface WidgetListener {
        fun save(desc: String)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_input_bottom_sheet
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSocialInputBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initialize() {
        // Do nothing
    }

    @SuppressLint("SetTextI18n")
    override fun setupView() {
        // Read here rather than lazily because this value changes as the user types; a missing
        // value becomes empty.
        widgetDesc = arguments?.getString(KEY_SOCIAL_DESC) ?: ""
        binding.textViewTitle.text = widgetTitle
        binding.textViewSuspect.text = getString(R.string.text_inspect_url)
        binding.editTextDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Preview is prefix plus raw text, e.g. prefix "P" and typed "abc" show "Pabc".
                binding.textViewDisplay.text = getSuggestUrl() + s
                widgetDesc = s.toString()
                // Trimming drops spaces and control characters, so "  " disables the link while "
                // a" enables it.
                val isBlank = s.toString().trim { it <= ' ' }.isEmpty()
                if (isBlank)
                    setDisableLinkToTextView()
                else
                    setEnableLinkToTextView()
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.editTextDesc.hint = getSocialHint(widgetType)
        // Set after the watcher is attached, so the watcher also runs for the starting text and
        // sets the link's initial state.
        binding.editTextDesc.setText(widgetDesc)
        binding.editTextDesc.setSelection(widgetDesc?.length ?: 0)
        binding.textViewDisplay.text = getSuggestUrl() + widgetDesc

        binding.buttonSave.setOnClickListener {
            // The text is read from the field at tap time and passed on after the dismiss call.
            dismiss()
            listener?.save(binding.editTextDesc.text.toString())
        }

        // The when below handles only types 2 to 5, so any other visible type does nothing on tap.
        binding.textViewSuspect.visibility = if (widgetType == 6) View.GONE else View.VISIBLE
        binding.textViewSuspect.setOnClickListener {
            when (widgetType) {
                2 -> {
                    Util.openFacebookProfile(requireContext(), widgetDesc)
                }
                3 -> {
                    Util.openTwitterProfile(requireContext(), widgetDesc)
                }
                4 -> {
                    Util.openLineToAddFriend(requireContext(), widgetDesc)
                }
                5 -> {
                    Util.openInstagramProfile(requireContext(), widgetDesc)
                }
            }
        }
    }

    override fun bindListener() {
    }

    /**
     * Any type outside 2 to 6 gets an empty hint.
     */
    private fun getSocialHint(type: Int): String {
        return when (type) {
            2 -> {
                getString(R.string.hint_edit_profile_contact_facebook)
            }
            3 -> {
                getString(R.string.hint_edit_profile_contact_twitter)
            }
            4 -> {
                getString(R.string.hint_edit_profile_contact_line)
            }
            5 -> {
                getString(R.string.hint_edit_profile_contact_instagram)
            }
            6 -> {
                getString(R.string.hint_edit_profile_contact_email)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Same type mapping as getSocialHint, but for the preview prefix; an unknown type gives an
     * empty prefix, so the preview shows only the typed text.
     */
    private fun getSuggestUrl(): String {
        return when (widgetType) {
            2 -> {
                getString(R.string.facebook_ex)
            }
            3 -> {
                getString(R.string.twitter_ex)
            }
            4 -> {
                getString(R.string.line_ex)
            }
            5 -> {
                getString(R.string.instagram_ex)
            }
            6 -> {
                getString(R.string.email_ex)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Used while the field is blank; a disabled view ignores taps, so the link cannot open with no
     * text.
     */
    private fun setDisableLinkToTextView() {
        binding.textViewSuspect.setTextColor(ContextCompat.getColor(requireContext(), shareR.color.colorTextGray))
        binding.textViewSuspect.isEnabled = false
        binding.textViewSuspect.paint?.isUnderlineText = false
    }

    private fun setEnableLinkToTextView() {
        binding.textViewSuspect.setTextColor(ContextCompat.getColor(requireContext(), shareR.color.colorTextBrown))
        binding.textViewSuspect.isEnabled = true
        binding.textViewSuspect.paint?.isUnderlineText = true
    }

    /**
     * Only one listener is held and a later call replaces it; with none set, Save just closes the
     * sheet.
     */
    fun setListener(l: WidgetListener) {
        this.listener = l
    }
}
