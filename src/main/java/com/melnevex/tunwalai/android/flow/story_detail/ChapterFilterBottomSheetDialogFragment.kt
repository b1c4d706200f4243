/*
 * Shows a bottom sheet with the chapter count and a list of sort modes to pick from. newInstance
 * stores the count and a v2 flag in the fragment arguments. Once the view exists, initInstance
 * reads those arguments, passes them to the view model and feeds the sort modes it publishes into
 * the adapter. A caller attaches a selection callback through setOnFilterClickListener. That
 * callback receives the chosen SortMode and this dialog, so the caller decides whether to dismiss
 * it.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.adapter.ChapterFilterAdapter
import com.melnevex.tunwalai.android.databinding.BottomSheetChapterFilterBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ChapterFilterBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val mAdapter = ChapterFilterAdapter()
    private val mViewModel by viewModels<ChapterFilterBottomSheetViewModel>()
    lateinit var binding: BottomSheetChapterFilterBinding

    /**
     * This is read from the arguments on every access and falls back to 0 when no arguments were
     * set.
     */
    private val chapterListSize: Int
        get() = arguments?.getInt("key_chapter_list_size") ?: 0

    private val isFilterV2: Boolean
        get() = arguments?.getBoolean("key_is_v2") ?: false

    companion object {
        /**
         * The values go into the arguments Bundle rather than into fields, because the fragment
         * framework restores arguments when the fragment is recreated.
         */
        fun newInstance(
            chapterListSize: Int,
            isFilterV2: Boolean
        ): ChapterFilterBottomSheetDialogFragment {
            return ChapterFilterBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_chapter_list_size", chapterListSize)
                    putBoolean("key_is_v2", isFilterV2)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetChapterFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initInstance()
    }

    private fun initInstance() {
        // The label text is built from chapterListSize on each view creation.
        binding.textViewChapterCount?.text = "ตอนทั้งหมด $chapterListSize ตอน"

        binding.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = mAdapter

        // The flag is assigned first, so it is already in place when getFilterMode runs with the
        // chapter count.
        mViewModel.isFilterForV2 = isFilterV2
        mViewModel.getFilterMode(chapterListSize)
        // Observing with viewLifecycleOwner stops adapter updates once this view is destroyed.
        mViewModel.filterModeLiveData.observe(viewLifecycleOwner) {
            mAdapter.setData(it)
        }

        binding.buttonCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The listener is stored on the adapter, which exists from construction, so it can be set
     * before the dialog is shown. Returning this allows chaining after newInstance.
     */
    fun setOnFilterClickListener(onClick: (ListChaptersModel.SortMode, BottomSheetDialogFragment) -> Unit): ChapterFilterBottomSheetDialogFragment {
        mAdapter.setOnItemClickListener {
            onClick.invoke(it, this)
        }
        return this
    }
}
