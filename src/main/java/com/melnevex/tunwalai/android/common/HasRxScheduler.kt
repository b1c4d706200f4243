/*
 * Exposes the RxJava schedulers a class uses for I/O and main-thread work.
 */
package com.melnevex.tunwalai.android.common

import io.reactivex.Scheduler

interface HasRxScheduler {
    fun ioScheduler(): Scheduler
    fun mainScheduler(): Scheduler
}
