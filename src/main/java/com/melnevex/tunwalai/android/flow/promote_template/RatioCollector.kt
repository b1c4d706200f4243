/*
 * Sets the cover image's ConstraintLayout dimension ratio to each emitted Ratio's ratio string.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.flow.FlowCollector

class RatioCollector(private val activity: PromoteTemplateActivity) : FlowCollector<Ratio> {
    override suspend fun emit(value: Ratio) {
        val params =
            activity.binding.imageViewCover.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = value.ratio
        // Reassigning the params makes the view lay out again. The cast above requires the cover
        // to sit directly inside a ConstraintLayout, or it throws.
        activity.binding.imageViewCover.layoutParams = params
    }
}
