/*
 * Shows a bottom sheet for choosing one of two chapter kinds. Tapping a card records an index and
 * a type string, highlights that card, clears the other and enables the create button. Pressing
 * the button forwards the dialog and the index to the listener registered through
 * setOnClickListener. The caller can read the chosen type string afterwards through getSelectType.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetCreateStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class CreateChapterBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until setOnClickListener is called, and the create button does nothing while it
     * is null.
     */
    private var mListener: DialogInterface.OnClickListener? = null
    /**
     * Set to 0 for the novel card and 1 for the chat card, then handed to the listener as its
     * which argument.
     */
    private var which = 0
    /**
     * Stays empty until a card is tapped or setSelectType is called.
     */
    private var selectType: String = ""

    /**
     * Binds the view returned by onCreateView, so it is only usable once that view exists.
     */
    private val binding by DialogFragmentViewBindingDelegate(BottomSheetCreateStoryBinding::bind)

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the binding delegate binds this layout.
        return inflater.inflate(R.layout.bottom_sheet_create_story, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        binding.layoutCreateNovel.setOnClickListener {
            which = 0
            selectType = "story"

            binding.layoutCreateNovel.setBackgroundResource(R.drawable.background_create_chapter_selected)
            // Resource 0 removes the background, so only one card ever looks selected.
            binding.layoutCreateChat.setBackgroundResource(0)

            // The button becomes fully opaque and clickable only once a card has been chosen.
            binding.buttonCreateChapter.alpha = 1f
            binding.buttonCreateChapter.isEnabled = true
        }

        binding.layoutCreateChat.setOnClickListener {
            which = 1
            selectType = "chat"

            binding.layoutCreateNovel.setBackgroundResource(0)
            binding.layoutCreateChat.setBackgroundResource(R.drawable.background_create_chapter_selected)

            binding.buttonCreateChapter.alpha = 1f
            binding.buttonCreateChapter.isEnabled = true
        }

        binding.buttonCreateChapter.setOnClickListener {
            // Passes the dialog and the chosen index to the listener; the sheet is not dismissed
            // here.
            mListener?.onClick(dialog, which)
        }
    }

    fun getSelectType() = selectType

    /**
     * Changes only the string, so which and the highlight stay as they were: calling
     * setSelectType("chat") after tapping the novel card still leaves which at 0.
     */
    fun setSelectType(type: String) {
        this.selectType = type
    }

    fun setOnClickListener(listener: DialogInterface.OnClickListener) {
        mListener = listener
    }
}
