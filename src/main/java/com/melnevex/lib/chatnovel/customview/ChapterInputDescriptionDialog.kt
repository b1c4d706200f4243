/*
 * Collects a chapter description of up to 300 characters and hands it back through an
 * OnDescriptionPass callback. A caller can preload text with setText and register a listener with
 * setOnDescriptionPass. onViewCreated then runs initView, which wires the live counter, the
 * buttons and the length filter, and after that initValue, which copies the preloaded text into
 * the field. The binding exists only between onCreateView and onDestroyView.
 */
package com.melnevex.lib.chatnovel.customview

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.ChapterInputDescriotionDialogBinding
import com.melnevex.lib.chatnovel.fragments.BaseFragment

class ChapterInputDescriptionDialog : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment holds no views once they are destroyed; every
     * access uses safe calls, so later calls do nothing.
     */
    private var binding: ChapterInputDescriotionDialogBinding? = null

    interface OnDescriptionPass {
        fun onDesPass(text: String)
    }


    /**
     * Kept until initValue copies it into the field.
     */
    private var tempText: String? = null
    private var mDesPass: OnDescriptionPass? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            ChapterInputDescriotionDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initValue()
    }


    /**
     * Only stores the text; it reaches the screen only if this is called before onViewCreated runs
     * initValue.
     */
    fun setText(text: String) {
        tempText = text
    }


    override fun initView() {

        binding?.textViewChapterDescription?.addTextChangedListener(object : TextWatcher {
            // Reads the field's full length rather than the changed span, so 42 characters shows
            // "42/300", matching the limit in setLimit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.txtHintCharacterCount?.text =
                    (binding?.textViewChapterDescription?.text?.length ?: 0).toString() + "/300"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // With no listener registered, the text is discarded and the dialog still closes.
        binding?.buttonSend?.setOnClickListener {
            if (mDesPass != null) {
                mDesPass?.onDesPass(
                    binding?.textViewChapterDescription?.text?.toString() ?: ""
                )
                dismiss()
            } else {
                dismiss()
            }
        }
        binding?.imageViewClose?.setOnClickListener { dismiss() }

        // This runs before initValue, so the filter also cuts preloaded text longer than 300
        // characters when setText is applied.
        setLimit()
    }

    fun setLimit() {


        binding?.textViewChapterDescription?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(300)
        )

    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun initValue() {
        binding?.textViewChapterDescription?.setText(tempText)
        // Puts the cursor after the preloaded text; an empty field gives position 0.
        binding?.textViewChapterDescription?.setSelection(binding?.textViewChapterDescription?.text?.length ?: 0)
    }

    fun setOnDescriptionPass(mDesPass: OnDescriptionPass){
        this.mDesPass = mDesPass
    }

}
