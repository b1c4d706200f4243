/*
 * Gson-mapped group holding a title, an optional bigMission and a list of missions.
 */
package com.melnevex.shared.models.mission

import com.google.gson.annotations.SerializedName

data class MissionGroupInfo(
        @SerializedName("title")
        val title: String,

        @SerializedName("bigMission")
        val bigMission: MissionInfo?,

        @SerializedName("missions")
        val missions: List<MissionInfo>
)
