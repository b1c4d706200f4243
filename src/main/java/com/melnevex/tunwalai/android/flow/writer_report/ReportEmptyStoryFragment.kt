/*
 * Shows a single description text in an empty-story layout. The text arrives through the fragment
 * arguments that newInstance sets, and it is written to the view once the view is created.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.databinding.FragmentReportEmptyStoryFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class ReportEmptyStoryFragment :
    BaseFragment(R.layout.fragment_report_empty_story_fragment) {

    val binding by FragmentViewBindingDelegate(FragmentReportEmptyStoryFragmentBinding::bind)

    /**
     * Reads the argument lazily on first access. It falls back to an empty string when the
     * arguments or the key are absent.
     */
    val mDescription by lazy { arguments?.getString("key_description") ?: "" }

    companion object {
        fun newInstance(description: String): ReportEmptyStoryFragment {
            val bundle = Bundle()
            bundle.putString("key_description", description)
            val fragment = ReportEmptyStoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs from onViewCreated, after the binding can resolve the view.
     */
    fun initView() {
        binding.textViewDescription.text = mDescription
    }
}
