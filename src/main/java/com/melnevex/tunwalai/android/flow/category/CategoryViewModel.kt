/*
 * Keeps the category screen's tracking bundle and derives its event source.
 */
package com.melnevex.tunwalai.android.flow.category

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class CategoryViewModel: ViewModel() {


    var amplitudeBundle: AmplitudeBundle? = null
    val source: AmplitudeTrackingController.EventSource
        get() {
            // Falls back to CATEGORY_LIST when the bundle is null or has no source.
            return amplitudeBundle?.source ?: AmplitudeTrackingController.EventSource.CATEGORY_LIST
        }
}
