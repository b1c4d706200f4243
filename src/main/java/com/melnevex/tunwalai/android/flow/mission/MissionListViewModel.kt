/*
 * ViewModel that holds a mission list repository and exposes nothing else.
 */
package com.melnevex.tunwalai.android.flow.mission

import androidx.lifecycle.ViewModel

class MissionListViewModel(
    val missionListRepository: MissionListRepository
) : ViewModel() {

}
