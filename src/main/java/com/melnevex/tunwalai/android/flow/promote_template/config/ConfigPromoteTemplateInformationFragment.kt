/*
 * Shows a horizontal list of information types that fits the story type held in the shared view
 * model, and marks the type the view model already holds as selected. Tapping an item selects it
 * in the adapter and stores the matching InfoType in the view model. The close button pops this
 * fragment off the back stack. It then tells the first OnInformationConfigListener it finds.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateInformationBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.InfoType
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfigPromoteTemplateInformationFragment : BaseFragment(R.layout.fragment_config_promote_template_information) {
    private val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateInformationBinding::bind)
    private val promoteTemplateViewModel: PromoteTemplateViewModel by sharedViewModel()
    /**
     * This is lazy because mListener is declared below it; an eager initializer would run before
     * mListener is set and pass null to the adapter.
     */
    private val promoteTemplateInfoAdapter: PromoteTemplateInfoAdapter by lazy {
        PromoteTemplateInfoAdapter(mListener)
    }

    /**
     * The index refers to the list from getInfoTypes(), which is worked out again on each call, so
     * it matches what was submitted only while the story type stays the same.
     */
    private val mListener = object : PromoteTemplateInfoAdapter.OnCheckedChangeListener {
        override fun onChange(index: Int) {
            promoteTemplateInfoAdapter.setSelected(index)
            promoteTemplateViewModel.setInformationType(getInfoTypes()[index])
        }
    }

    /**
     * For example, Comic gives comicList and Ebook gives ebookList; any other story type falls
     * through to storyList.
     */
    private fun getInfoTypes(): List<InfoType> = when (promoteTemplateViewModel.storyTypeStateFlow.value) {
        StoryType.Comic -> InfoType.comicList
        StoryType.Ebook -> InfoType.ebookList
        else -> InfoType.storyList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
            // The activity is checked first, then the target fragment, then the parent fragment;
            // if none of them implements the interface, nobody is told.
            val listener = activity as? OnInformationConfigListener ?: (targetFragment as? OnInformationConfigListener
                ?: (parentFragment as? OnInformationConfigListener))
            listener?.onInformationConfigClosed()
        }
        binding.recyclerViewInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewInfo.adapter = promoteTemplateInfoAdapter
        promoteTemplateInfoAdapter.submitData(getInfoTypes())

        val currentInfoType = promoteTemplateViewModel.infoTypeStateFlow.value
        // If the stored type is not in the current list, indexOf returns -1, and that value is
        // passed on to setSelected.
        val selectedPosition = getInfoTypes().indexOf(currentInfoType)
        promoteTemplateInfoAdapter.setSelected(selectedPosition)
    }

    interface OnInformationConfigListener {
        fun onInformationConfigClosed()
    }

    companion object {
        fun newInstance(): ConfigPromoteTemplateInformationFragment {
            val bundle = Bundle()
            val fragment = ConfigPromoteTemplateInformationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
