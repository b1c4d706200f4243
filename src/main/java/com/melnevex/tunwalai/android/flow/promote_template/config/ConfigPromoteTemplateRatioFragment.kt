/*
 * Shows a radio group for choosing the template's aspect ratio, with square, vertical and
 * horizontal options. The ratio is shared through the view model used by the other config screens.
 * On creation it checks the button that matches the stored ratio. It then forwards each later
 * choice to the view model. The close button only pops the back stack and does not notify anyone.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateRatioBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.Ratio
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfigPromoteTemplateRatioFragment : BaseFragment(R.layout.fragment_config_promote_template_ratio) {
    private val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateRatioBinding::bind)
    private val promoteTemplateViewModel: PromoteTemplateViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // This when covers every Ratio case without an else branch, so adding a new ratio will not
        // compile until it is given a button id here.
        val checkId = when (promoteTemplateViewModel.ratioStateFlow.value) {
            Ratio.Square -> R.id.radio_ratio_square
            Ratio.Vertical -> R.id.radio_ratio_vertical
            Ratio.Horizontal -> R.id.radio_ratio_horizontal
        }
        // The button is checked before the listener is attached, so setting up the screen does not
        // send the stored ratio back to the view model.
        binding.radioGroupRatio.check(checkId)
        binding.radioGroupRatio.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                // A checked id that matches none of the three buttons is ignored and leaves the
                // stored ratio unchanged.
                when (checkedId) {
                    R.id.radio_ratio_square -> {
                        emitRatio(Ratio.Square)
                    }
                    R.id.radio_ratio_vertical -> {
                        emitRatio(Ratio.Vertical)
                    }
                    R.id.radio_ratio_horizontal -> {
                        emitRatio(Ratio.Horizontal)
                    }
                }
            }
        })
    }

    /**
     * This is the only place in this fragment that writes the ratio.
     */
    private fun emitRatio(ratio: Ratio) {
        promoteTemplateViewModel.setRatio(ratio)
    }

    companion object {
        fun newInstance(): ConfigPromoteTemplateRatioFragment {
            val bundle = Bundle()
            val fragment = ConfigPromoteTemplateRatioFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
