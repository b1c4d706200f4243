/*
 * Passes each stat model emitted by the observed flow straight to the activity's setTunListStat,
 * one call per emission, with no filtering.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import kotlinx.coroutines.flow.FlowCollector

class ObserveStatCollector(private val activity: TunListDetailActivity) :
    FlowCollector<ReaderTunListStatModel> {
    override suspend fun emit(tunListStat: ReaderTunListStatModel) {
        activity.setTunListStat(tunListStat)
    }
}
