/*
 * Shows the top-level menu of promote template settings and reports which entry was tapped. Each
 * of the four menu views maps to one Menu value. That value is passed to whichever host implements
 * OnMainTemplateConfigListener, and the fragment keeps no selection state of its own.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Bundle
import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentMainTemplateConfigBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class MainTemplateConfigFragment : BaseFragment(R.layout.fragment_main_template_config) {

    companion object {
        /**
         * Starts with an empty arguments bundle, so no parameters reach the fragment.
         */
        fun newInstance(): MainTemplateConfigFragment = MainTemplateConfigFragment().apply {
            arguments = Bundle()
        }
    }

    val binding by FragmentViewBindingDelegate(FragmentMainTemplateConfigBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set here, after the layout exists, so each tap maps to exactly one Menu
        // value.
        binding.menuRatio.setOnClickListener { emitMenuListener(Menu.Ratio) }
        binding.menuBackground.setOnClickListener { emitMenuListener(Menu.Background) }
        binding.menuInformation.setOnClickListener { emitMenuListener(Menu.Information) }
        binding.menuPromoteBadge.setOnClickListener { emitMenuListener(Menu.PromoteBadge) }
    }

    // Notifies the activity, target fragment or parent fragment, whichever implements the listener first.
    fun emitMenuListener(menu: Menu) {
        val listener = activity as? OnMainTemplateConfigListener
            ?: targetFragment as? OnMainTemplateConfigListener
            ?: parentFragment as? OnMainTemplateConfigListener
        // If no host implements the listener, the tap is dropped without error.
        listener?.onClick(menu)
    }

    enum class Menu {
        Ratio,
        Background,
        Information,
        PromoteBadge
    }

    interface OnMainTemplateConfigListener {
        /**
         * Called once per tap with the entry that was tapped.
         */
        fun onClick(menu: MainTemplateConfigFragment.Menu)
    }
}
