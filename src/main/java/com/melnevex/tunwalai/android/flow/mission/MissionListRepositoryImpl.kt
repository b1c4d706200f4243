/*
 * Implements the mission list repository contract, keeping a member API service but adding no
 * members.
 */
package com.melnevex.tunwalai.android.flow.mission

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class MissionListRepositoryImpl(
    val service: MemberApiService
) : MissionListRepository {

}
