/*
 * Singleton collector that receives each like result and discards it, so nothing on screen reacts.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

object LikeTunListCollector : FlowCollector<Result<Unit>> {
    override suspend fun emit(result: Result<Unit>) {
        //do nothing
    }
}
