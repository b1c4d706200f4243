/*
 * Counts down on a Handler in one-second steps. Start posts the runnable immediately, and each run
 * reports the remaining millis, then reposts itself after 1000 ms. onFinish fires once the
 * remainder is zero or below, so millisUntilFinished must be set before start.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Handler

class CountdownRunnable : Runnable {
    private var handler: Handler? = null
    private var onTick: OnActionListener? = null
    private var currentMillisUntilFinished: Long = 0

    var millisUntilFinished: Long = 0
        set(value) {
            field = value
            // Setting it also resets the live countdown, even while it is running.
            currentMillisUntilFinished = value
        }

    fun start(handler: Handler, onTick: OnActionListener) {
        // Restarting first cancels pending posts on the old handler.
        if (this.handler != null) {
            stop()
        }
        this.handler = handler
        this.onTick = onTick
        this.handler?.post(this)
    }

    fun stop() {
        handler?.removeCallbacks(this)
        this.handler = null
    }

    override fun run() {
        if (currentMillisUntilFinished <= 0) {
            onTick?.onFinish()
            stop()
        } else {
            onTick?.onTick(currentMillisUntilFinished)
            // With 2500 ms it ticks 2500, 1500, 500, then finishes on the fourth run.
            currentMillisUntilFinished -= 1000
            handler?.postDelayed(this, 1000)
        }
    }

    interface OnActionListener {
        fun onTick(currentMillisUntilFinished: Long)
        fun onFinish()
    }
}
