/*
 * Wraps a list of story recommendations as one Serializable object.
 */
package com.melnevex.shared.models

import java.io.Serializable

class RecommendListInfo(
        val recommend: List<StoryRecommendationModel>) : Serializable
