/*
 * Applies one of three colour themes to the promote-template screen whenever a Background value is
 * emitted. Each emission sets the backdrop colour, the fade drawable, the foreground overlay, the
 * text colours of six views, the logo tint and the stat adapter's colours, all through the
 * activity it holds. Every branch sets the same set of properties, so the screen always matches
 * the latest value no matter which theme came before. It changes views directly, so it has to be
 * collected on the main thread.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import kotlinx.coroutines.flow.FlowCollector
import com.melnevex.tunwalai.android.dev.ezy.R as AppR

/**
 * Keeps the activity for its whole life and reads the binding, colour fields and stat adapter from
 * it on each emission, so all of these must be set up before the first value arrives.
 */
class BackgroundCollector(private val activity: PromoteTemplateActivity) : FlowCollector<Background> {
    override suspend fun emit(value: Background) {
        when (value) {
            // White and GoldenWriter use the same black text, primary-colour logo tint and stat
            // colours. They differ only in the backdrop colour and in whether the overlay is
            // shown.
            Background.White -> {
                activity.binding.backgroundColor.setBackgroundColor(activity.colorWhite)
                // The fade drawable is built from the same colour as the solid backdrop above, so
                // the two change together when the theme switches.
                activity.binding.fadeBackgroundColor.background = activity.generateFadeBackground(activity.colorWhite)
                activity.binding.goldenWriterForeground.gone()
                activity.binding.textViewTitle.setTextColor(activity.colorBlack)
                activity.binding.textViewType.setTextColor(activity.colorBlack)
                activity.binding.textViewOwnersName.setTextColor(activity.colorBlack)
                activity.binding.editTextCustomMessage.setTextColor(activity.colorBlack)
                activity.binding.textViewUpdatedAt.setTextColor(activity.colorBlack)
                activity.binding.textViewIntroduction.setTextColor(activity.colorBlack)
                activity.binding.imageViewLogo.setColorFilter(ContextCompat.getColor(activity, R.color.colorTunwalaiPrimary))
                // StatColor takes three colours in order. Here the first is the primary colour,
                // and the second and third come from the stat value and unit colour resources.
                activity.promoteTemplateStatAdapter.setStatColor(
                    PromoteTemplateStatAdapter.StatColor(
                        ContextCompat.getColor(activity, R.color.colorTunwalaiPrimary),
                        ContextCompat.getColor(activity, AppR.color.colorPromoteTemplateStatValueColorBlack),
                        ContextCompat.getColor(activity, AppR.color.colorPromoteTemplateStatUnitColorBlack)
                    )
                )
            }
            // Black reverses the text colours: every label and the custom-message field turn
            // white, and the logo is tinted plain white instead of the primary colour.
            Background.Black -> {
                activity.binding.backgroundColor.setBackgroundColor(activity.colorBlack)
                activity.binding.fadeBackgroundColor.background = activity.generateFadeBackground(activity.colorBlack)
                activity.binding.goldenWriterForeground.gone()
                activity.binding.textViewTitle.setTextColor(activity.colorWhite)
                activity.binding.textViewType.setTextColor(activity.colorWhite)
                activity.binding.textViewOwnersName.setTextColor(activity.colorWhite)
                activity.binding.editTextCustomMessage.setTextColor(activity.colorWhite)
                activity.binding.textViewUpdatedAt.setTextColor(activity.colorWhite)
                activity.binding.textViewIntroduction.setTextColor(activity.colorWhite)
                activity.binding.imageViewLogo.setColorFilter(activity.colorWhite)
                // Only the first stat colour stays primary. The other two switch to the dark gray
                // resources.
                activity.promoteTemplateStatAdapter.setStatColor(
                    PromoteTemplateStatAdapter.StatColor(
                        ContextCompat.getColor(activity, R.color.colorTunwalaiPrimary),
                        ContextCompat.getColor(activity, AppR.color.colorGray900Dark),
                        ContextCompat.getColor(activity, AppR.color.colorGray800Dark)
                    )
                )
            }
            Background.GoldenWriter -> {
                activity.binding.backgroundColor.setBackgroundColor(activity.colorGoldenWriter)
                activity.binding.fadeBackgroundColor.background = activity.generateFadeBackground(activity.colorGoldenWriter)
                // This is the only branch that calls visible() on the overlay. The other two call
                // gone(), so moving to White or Black removes it.
                activity.binding.goldenWriterForeground.visible()
                activity.binding.textViewTitle.setTextColor(activity.colorBlack)
                activity.binding.textViewType.setTextColor(activity.colorBlack)
                activity.binding.textViewOwnersName.setTextColor(activity.colorBlack)
                activity.binding.editTextCustomMessage.setTextColor(activity.colorBlack)
                activity.binding.textViewUpdatedAt.setTextColor(activity.colorBlack)
                activity.binding.textViewIntroduction.setTextColor(activity.colorBlack)
                activity.binding.imageViewLogo.setColorFilter(ContextCompat.getColor(activity, R.color.colorTunwalaiPrimary))
                activity.promoteTemplateStatAdapter.setStatColor(
                    PromoteTemplateStatAdapter.StatColor(
                        ContextCompat.getColor(activity, R.color.colorTunwalaiPrimary),
                        ContextCompat.getColor(activity, AppR.color.colorPromoteTemplateStatValueColorBlack),
                        ContextCompat.getColor(activity, AppR.color.colorPromoteTemplateStatUnitColorBlack)
                    )
                )
            }
        }
    }
}
