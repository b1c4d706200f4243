/*
 * Supplies the RxJava schedulers behind HasRxScheduler: the IO pool for blocking background work
 * and the Android main thread for UI updates.
 */
package com.melnevex.tunwalai.android.api.scheduler

import com.melnevex.tunwalai.android.common.HasRxScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TunwalaiScheduler : HasRxScheduler {
    override fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun mainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
