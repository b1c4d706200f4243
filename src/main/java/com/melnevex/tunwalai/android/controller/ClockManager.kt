/*
 * Provides one app-wide one-second tick, shared through the companion instance. start subscribes
 * an RxJava interval on the io scheduler and observes it on the main scheduler. On each tick it
 * decrements countDownKey while that is positive. It then posts TickInfoMyKey and TickInfo on the
 * default EventBus, each only when some subscriber listens for that type. start may run once per
 * instance, and a second call throws.
 */
package com.melnevex.tunwalai.android.controller

import android.annotation.SuppressLint
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ClockManager {
    private var interval = Observable.interval(1, 1, TimeUnit.SECONDS)

    var isStarted = false
        private set

    private val scheduler = TunwalaiScheduler.ioScheduler()

    /**
     * Callers set a positive count; each tick lowers it by one until it rests at 0, and values of
     * 0 or -1 are never changed.
     */
    var countDownKey = -1

    /**
     * The Disposable returned by subscribe is not kept, which is the result this lint suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    fun start() {
        if (isStarted) {
            throw IllegalStateException("Clock Manager has started")
        }
        isStarted = true

        interval
                .subscribeOn(scheduler)
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    if (countDownKey > 0) countDownKey--
                    if (EventBus.getDefault().hasSubscriberForEvent(TickInfoMyKey::class.java)) EventBus.getDefault().post(TickInfoMyKey(countDownKey))
                    if (EventBus.getDefault().hasSubscriberForEvent(TickInfo::class.java)) EventBus.getDefault().post(TickInfo(System.currentTimeMillis()))
                    if (!isStarted) interval.unsubscribeOn(scheduler)
                }, {

                })
    }

    class TickInfo(val systemTimeInMillisec: Long)
    class TickInfoMyKey(var countDownKey: Int)

    companion object {
        val instance = ClockManager()
    }
}
