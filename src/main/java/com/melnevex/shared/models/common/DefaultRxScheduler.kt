/*
 * Supplies RxJava schedulers: background work runs on the shared Schedulers.io() pool, and results
 * are observed on the Android main thread.
 */
package com.melnevex.shared.models.common

import com.melnevex.tunwalai.android.common.HasRxScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultRxScheduler : HasRxScheduler {
    override fun ioScheduler(): Scheduler = Schedulers.io()

    override fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
