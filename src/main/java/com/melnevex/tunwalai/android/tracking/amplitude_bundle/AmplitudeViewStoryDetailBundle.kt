/*
 * Holds a story-detail section's sequence number and list of names, both nullable.
 */
package com.melnevex.tunwalai.android.tracking.amplitude_bundle

import java.io.Serializable

data class AmplitudeViewStoryDetailBundle(
    val sectionSequence: Int?,
    val sectionName: List<String>?
) : Serializable
