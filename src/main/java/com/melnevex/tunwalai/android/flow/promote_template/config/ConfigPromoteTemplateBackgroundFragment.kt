/*
 * Lets the user pick the promote template background from a radio group kept in step with a view
 * model shared with the hosting activity. On view creation it checks the radio matching the
 * current background, then attaches a listener that passes each new choice to the view model
 * through emitBackground. The close icon pops the parent back stack.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateBackgroundBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.Background
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfigPromoteTemplateBackgroundFragment :
    BaseFragment(R.layout.fragment_config_promote_template_background) {

    companion object {

        fun newInstance() =
            ConfigPromoteTemplateBackgroundFragment().apply {
                arguments = Bundle()
            }
    }

    val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateBackgroundBinding::bind)

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so a background picked here is
     * seen by other fragments using the same view model.
     */
    val promoteTemplateViewModel: PromoteTemplateViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Read once; later changes to the flow are not pushed back into the radio group.
        val selectedBackground = promoteTemplateViewModel.backgroundStateFlow.value
        // The initial check runs before the listener is attached, so restoring the current choice
        // does not call setBackground again.
        binding.radioGroupBackground.check(
            when (selectedBackground) {
                Background.White -> R.id.radio_background_white
                Background.Black -> R.id.radio_background_black
                Background.GoldenWriter -> R.id.radio_background_golden_writer
            }
        )

        binding.radioGroupBackground.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkId: Int) {
                // Any ID other than the three background radios is ignored and leaves the view
                // model unchanged.
                when (checkId) {
                    R.id.radio_background_white -> {
                        emitBackground(Background.White)
                    }
                    R.id.radio_background_black -> {
                        emitBackground(Background.Black)
                    }
                    R.id.radio_background_golden_writer -> {
                        emitBackground(Background.GoldenWriter)
                    }
                }
            }
        })
    }

    fun emitBackground(background: Background) {
        promoteTemplateViewModel.setBackground(background)
    }
}
