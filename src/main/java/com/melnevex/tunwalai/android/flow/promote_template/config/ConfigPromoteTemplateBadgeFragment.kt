/*
 * Shows a panel for picking a promotion template's badge type and badge color from two horizontal
 * lists. Its state lives in a view model shared with the host activity, so other screens see the
 * choice. When the view is created, both adapters are filled and their highlights are restored
 * from the view model's badge state. The color list is shown when the restored type is not at
 * index 0. A tap in either list moves that adapter's highlight and sends the new value to the view
 * model.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateBadgeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.BadgeColor
import com.melnevex.tunwalai.android.flow.promote_template.BadgeType
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.visible

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfigPromoteTemplateBadgeFragment : BaseFragment(R.layout.fragment_config_promote_template_badge) {

    val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateBadgeBinding::bind)

    /**
     * These adapters are lazy so they are built on first use. By then the listener fields declared
     * further down have been set. An eager initializer here would run before those fields and
     * capture null.
     */
    val colorAdapter: PromoteTemplateBadgeColorAdapter by lazy { PromoteTemplateBadgeColorAdapter(mColorListener) }
    val badgeTypeAdapter: PromoteTemplateBadgeTypeAdapter by lazy { PromoteTemplateBadgeTypeAdapter(mBadgeTypeListener) }

    val promoteTemplateViewModel by sharedViewModel<PromoteTemplateViewModel>()

    private val badgeColors = BadgeColor.list
    /**
     * This is recomputed on every read. Ebook stories get the ebook badge list and every other
     * story type gets the story list.
     */
    val badgeTypes
        get() = if (promoteTemplateViewModel.storyTypeStateFlow.value == StoryType.Ebook) BadgeType.ebookList else BadgeType.storyList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.recyclerViewBadge.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewBadge.adapter = badgeTypeAdapter
        badgeTypeAdapter.submitData(badgeTypes)

        binding.recyclerViewColor.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewColor.adapter = colorAdapter
        (binding.recyclerViewColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        colorAdapter.submitData(badgeColors)

        val badgeConfig = promoteTemplateViewModel.badgeStateFlow.value
        // If the stored type or color is missing from the current list, `indexOf` gives -1, and
        // that value goes to `setSelected` as it is.
        val selectedBadgeType = badgeTypes.indexOf(badgeConfig.type)
        val selectedBadgeColor = badgeColors.indexOf(badgeConfig.color)

        badgeTypeAdapter.setSelected(selectedBadgeType)
        colorAdapter.setSelected(selectedBadgeColor)

        // This check uses index 0, while the type listener checks `BadgeType.Nothing` directly. A
        // -1 index also shows the colors.
        if (selectedBadgeType != 0) {
            binding.recyclerViewColor.visible()
        }
    }

    private val mColorListener = object : PromoteTemplateBadgeColorAdapter.OnCheckedChangeListener {
        override fun onChange(position: Int) {
            val badgeColor = badgeColors[position]
            colorAdapter.setSelected(position)
            promoteTemplateViewModel.setBadgeColor(badgeColor)
        }
    }

    private val mBadgeTypeListener = object : PromoteTemplateBadgeTypeAdapter.OnCheckedChangeListener {
        override fun onChange(position: Int) {
            val badgeType = badgeTypes[position]
            // `isInvisible` hides the color list but keeps its space in the layout.
            binding.recyclerViewColor.isInvisible = badgeType == BadgeType.Nothing
            badgeTypeAdapter.setSelected(position)
            promoteTemplateViewModel.setBadgeType(badgeType)
        }
    }

    companion object {
        fun newInstance(): ConfigPromoteTemplateBadgeFragment {
            // The arguments bundle is empty because the fragment takes no parameters.
            val args = Bundle()
            val fragment = ConfigPromoteTemplateBadgeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
