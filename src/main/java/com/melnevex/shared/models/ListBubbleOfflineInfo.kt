/*
 * Gson-mapped holder that pairs a JSON "id", kept private as localId, with a list of ContentEvent
 * entries read from "events".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.ContentEvent
import java.util.ArrayList

class ListBubbleOfflineInfo {

    @SerializedName("id")
    private var localId: String? = null

    @SerializedName("events")
    var events: List<ContentEvent> = ArrayList()

}
