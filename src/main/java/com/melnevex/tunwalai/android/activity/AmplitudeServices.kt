package com.melnevex.tunwalai.android.activity

import android.content.Context
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import org.json.JSONObject

/**
 * Event and property names for the reader's recommendation events.
 */
object AmplitudeServices {
    const val AMPLITUDE_STORY_NAME = "story_name"
    const val AMPLITUDE_STORY_ID = "story_id"
    const val AMPLITUDE_EVENT_RECOMMEND_TAP_ADD_BOOK_ITEM = "recommend_tap_add_book_item"
}

object AmplitudeService {
    /**
     * Sends an event whose properties come as a JSON object string.
     */
    fun logEventAmplitude(eventName: String, properties: String, context: Context) {
        AmplitudeTrackingController.trackEvent(eventName, JSONObject(properties))
    }
}
