/*
 * Gson-mapped mission payload: a period type plus its list of mission groups.
 */
package com.melnevex.shared.models.mission

import com.google.gson.annotations.SerializedName

 data class MissionModel(
    @SerializedName("periodType") val periodType: String,
    @SerializedName("missionGroups") val missionGroups: List<MissionGroupInfo>
)
