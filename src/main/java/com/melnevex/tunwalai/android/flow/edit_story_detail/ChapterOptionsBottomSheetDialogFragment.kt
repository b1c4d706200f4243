/*
 * Bottom sheet that lists chapter options and reports the tapped one. newInstance stores the list
 * in the arguments Bundle, wrapped in ChapterOptionsInfo. On first use the list is read back
 * lazily and handed to the adapter. The click callback lives only in a field, not in the
 * arguments, and is copied to the adapter in bindListener, so it must be set before that runs.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.BottomSheetChapterOptionsBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ChapterOptionsBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private var mCallback: ((option: CHAPTER_OPTION) -> Unit)? = null
    private val binding: BottomSheetChapterOptionsBinding by DialogFragmentViewBindingDelegate(BottomSheetChapterOptionsBinding::bind)

    private val mOptions by lazy {
        // A missing key or a value of another type gives null, which the adapter turns into an
        // empty list.
        arguments?.getSerializable(KEY_CHAPTER_OPTIONS)
            ?.let { it as? ChapterOptionsInfo }?.options
    }

    private val mAdapter by lazy {
        ChapterOptionsAdapter(mOptions ?: listOf())
    }

    companion object {

        private const val KEY_CHAPTER_OPTIONS = "key_chapter_options"

        fun newInstance(options: List<CHAPTER_OPTION>): ChapterOptionsBottomSheetDialogFragment {
            return ChapterOptionsBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is wrapped because putSerializable needs a Serializable, and a List
                    // type does not promise that.
                    putSerializable(KEY_CHAPTER_OPTIONS, ChapterOptionsInfo(options))
                }
            }
        }
    }

    override fun initialize() {}

    override fun bindListener() {
        mAdapter.setOnItemClickCallback(mCallback)
    }

    override fun setupView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = mAdapter
    }

    override fun getTheme(): Int =
        R.style.BottomSheetDialogTheme

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_chapter_options

    fun setOnItemClickCallback(callback: (option: CHAPTER_OPTION) -> Unit) {
        mCallback = callback
    }
}
