/*
 * A ConstraintLayout that shows a title and a right-aligned value, takes its starting state from
 * XML attributes, and on tap picks a bottom-sheet dialog by widgetType. Setting widgetType
 * installs the root click listener. A click builds a social, option-list or plain input dialog, or
 * none for type 1, and hands it to the registered WidgetListener, which also receives the saved
 * values. description is shown with the prefix from getSuggestUrl, which also reads widgetType, so
 * the order in which the constructor assigns these properties matters.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.databinding.LayoutContainerTextInputAlignRightBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.InputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.SocialInputBottomSheetDialogFragment

class WidgetInputRightAlignment : ConstraintLayout {
    /**
     * Every callback has an empty default body, so an implementer overrides only those for the
     * types it uses.
     */
    interface WidgetListener {
        fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {}
        fun withDialog(dialog: InputBottomSheetDialogFragment) {}
        fun withoutDialog() {}
        fun withOptionSelectDialog(dialog: OptionListBottomSheetDialogFragment) {}
        fun saveData(desc: String) {}
        fun saveDataWithError(desc: String, dialog: InputBottomSheetDialogFragment) {}
    }

    /**
     * Inflated with attachToParent true on first access, so the first setter run in the
     * constructor adds the layout as this view's child; every setter below goes through it.
     */
    val binding: LayoutContainerTextInputAlignRightBinding by lazy {
        LayoutContainerTextInputAlignRightBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Stays null until setWidgetListener is called; a click before that still builds a dialog, but
     * each safe call drops it.
     */
    private var listener: WidgetListener? = null

    var isVerify: Boolean = false
        set(value) {
            field = value
            // true shows the verified icon and false the exclamation icon; whether either is
            // visible is controlled separately by verifyVisible.
            if (value) binding.imageViewVerify.setImageResource(R.drawable.ic_verify_email_reui)
            else binding.imageViewVerify.setImageResource(R.drawable.ic_exclamation_verify_email)
        }

    var isSocial: Boolean = false
        set(value) {
            field = value
            binding.imageViewSocial.visibility = if (value) View.VISIBLE else View.GONE
        }

    var verifyVisible: Boolean = false
        set(value) {
            field = value
            binding.imageViewVerify.visibility = if (value) View.VISIBLE else View.GONE
        }

    var title: String? = null
        set(value) {
            field = value
            // Null clears the title text.
            binding.textViewTitle.text = value ?: ""
        }

    @set:SuppressLint("SetTextI18n")
    var description: String? = null
        set(value) {
            field = value
            // Null or blank clears the text instead of showing the prefix alone; otherwise, with
            // widgetType 3 for example, the twitter_ex string is shown followed by the value. The
            // prefix is read only at assignment, so a later change to widgetType leaves the text
            // as it was.
            if (value.isNullOrBlank())
                binding.textViewInput.text = ""
            else
                binding.textViewInput.text = getSuggestUrl() + value
        }

    var hint: String = ""
        set(value) {
            field = value
            binding.textViewInput.hint = value
        }

    /**
     * Every assignment replaces the root click listener, even when the value is unchanged.
     */
    var widgetType: Int = 0
        set(value) {
            field = value
            itemWidgetListener(value)
        }

    /**
     * The lambda captures type but reads title and description at click time, so later text
     * changes reach the dialog.
     */
    fun itemWidgetListener(type: Int) {
        binding.root.setOnClickListener {
            when (type) {
                // social link types
                2, 3, 4, 5, 6 -> {
                    val dialog = SocialInputBottomSheetDialogFragment.newInstance(
                        type,
                        title,
                        description
                    )
                    dialog.setListener(object : SocialInputBottomSheetDialogFragment.WidgetListener {
                        override fun save(desc: String) {
                            // The social dialog's saved text goes straight to saveData, without a
                            // dialog reference.
                            listener?.saveData(desc)
                        }
                    })
                    listener?.withSocialDialog(dialog)
                }
                1 -> {
                    // Type 1 opens nothing and only notifies the listener.
                    listener?.withoutDialog()
                }
                // gender selection
                7 -> {
                    val dialog = OptionListBottomSheetDialogFragment.newInstance(
                        listOf(
                            OptionListItem(context.getString(R.string.gender_male), null),
                            OptionListItem(context.getString(R.string.gender_female), null),
                            OptionListItem(context.getString(R.string.gender_unspecified), null)
                        )
                    )
                    dialog.setOnOptionItemClickListener(object :
                        OptionListBottomSheetAdapter.OnOptionItemClickListener {
                        override fun onClick(id: Int, value: String) {
                            // The id is saved as text, so id 1 becomes "1"; the label value is not
                            // passed on. This dialog dismisses itself after a choice.
                            listener?.saveData(id.toString())
                            dialog.dismiss()
                        }
                    })
                    listener?.withOptionSelectDialog(dialog)
                }
                else -> {
                    // Any other type, including the default 0, opens the plain input dialog.
                    val dialog = InputBottomSheetDialogFragment.newInstance(title, description)
                    dialog.setListener(object : InputBottomSheetDialogFragment.WidgetListener {
                        override fun save(desc: String) {
                            // The dialog is passed along with the text, and nothing here dismisses
                            // it, leaving that to the listener.
                            listener?.saveDataWithError(desc, dialog)
                        }
                    })
                    listener?.withDialog(dialog)
                }
            }
        }
    }

    fun setWidgetListener(listener: WidgetListener) {
        this.listener = listener
    }

    fun getSuggestUrl(): String {
        // Only types 2 to 5 get a prefix; type 6, although handled as a social type on click, and
        // every other type return an empty string.
        return when (widgetType) {
            3 -> {
                context.getString(R.string.twitter_ex)
            }
            2 -> {
                context.getString(R.string.facebook_ex)
            }
            4 -> {
                context.getString(R.string.line_ex)
            }
            5 -> {
                context.getString(R.string.instagram_ex)
            }
            else -> ""
        }
    }

    companion object {}

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs
    ) {
        // Reads the XML attributes with defStyle as the default style attribute; the superclass
        // receives only context and attrs.
        context.theme.obtainStyledAttributes(
            attrs,
            styleable.WidgetInputRightAlignment,
            defStyle,
            0
        ).run {
            try {
                hint = getString(styleable.WidgetInputRightAlignment_wiraHint) ?: ""
                title = getString(styleable.WidgetInputRightAlignment_wiraTitle)
                // widgetType is set before description so that the prefix matches the type when
                // the text is first built.
                widgetType = getInt(styleable.WidgetInputRightAlignment_wiraWidgetType, 0)
                description = getString(styleable.WidgetInputRightAlignment_wiraDescription)
                isVerify =
                    getBoolean(styleable.WidgetInputRightAlignment_wiraIsVerify, false)
                verifyVisible = getBoolean(styleable.WidgetInputRightAlignment_wiraVerifyVisible, false)
                // A missing wiraSocialIcon yields 0, which is passed to setImageResource as is.
                binding.imageViewSocial.setImageResource(
                    getResourceId(
                        styleable.WidgetInputRightAlignment_wiraSocialIcon,
                        0
                    )
                )
                // Each reassignment reads the same attribute and reinstalls an equivalent click
                // listener.
                widgetType =
                    getInt(styleable.WidgetInputRightAlignment_wiraWidgetType, 0)
                isSocial = getBoolean(styleable.WidgetInputRightAlignment_wiraIsSocial, false)
                widgetType =
                    getInt(styleable.WidgetInputRightAlignment_wiraWidgetType, 0)
            } finally {
                // The TypedArray is recycled even if a read throws.
                recycle()
            }
        }
    }

}
