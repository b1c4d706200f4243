/*
 * Singleton collector that receives each unlike result and discards it, so the screen does not
 * react.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

object UnlikeTunListCollector : FlowCollector<Result<Unit>> {
    override suspend fun emit(result: Result<Unit>) {
        //do nothing
    }
}
