/*
 * Shows the custom message settings screen, whose close button tells a host that it should close.
 * newInstance creates the fragment with an empty argument bundle. The host is the first of
 * activity, targetFragment or parentFragment that implements OnCustomMessageConfig.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateCustomMessageBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class PromoteTemplateCustomMessageConfigFragment :
    BaseFragment(R.layout.fragment_config_promote_template_custom_message) {
    companion object {
        fun newInstance(): PromoteTemplateCustomMessageConfigFragment {
            val bundle = Bundle()
            val fragment = PromoteTemplateCustomMessageConfigFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateCustomMessageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener {
            // Lookup order decides which host is told when several implement the interface: the
            // activity wins over targetFragment, which wins over parentFragment. If none
            // implements it, the tap does nothing.
            val delegate = (activity as? OnCustomMessageConfig)
                ?: (targetFragment as? OnCustomMessageConfig)
                ?: (parentFragment as? OnCustomMessageConfig)
            delegate?.onCustomMessageClosed()
        }
    }

    interface OnCustomMessageConfig {
        fun onCustomMessageClosed()
    }
}
