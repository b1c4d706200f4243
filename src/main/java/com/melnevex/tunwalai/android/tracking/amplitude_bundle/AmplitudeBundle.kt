/*
 * Carries optional tracking context (event source, recommendation, story-detail section data and
 * storefront section type) between screens. Every field defaults to null, and the class is
 * Serializable so it can be put in a Bundle.
 */
package com.melnevex.tunwalai.android.tracking.amplitude_bundle

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import java.io.Serializable

data class AmplitudeBundle(
    val source: AmplitudeTrackingController.EventSource? = null,
    val recommend: AmplitudeTrackingController.Recommend? = null,
    val viewStoryDetailBundle: AmplitudeViewStoryDetailBundle? = null,
    val profileSectionType: StoreFrontResponseModel.StoreFrontType? = null
) : Serializable
