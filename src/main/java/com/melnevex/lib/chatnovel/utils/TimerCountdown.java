/*
 * Repeating timer that calls the callback with true every mDelay milliseconds from the moment it
 * is started until it is stopped. Each run reschedules itself on a Handler, and isStarted decides
 * whether the chain continues.
 */
package com.melnevex.lib.chatnovel.utils;

import android.os.Handler;

import com.melnevex.lib.chatnovel.interfaceclass.OperationCallback;

public class TimerCountdown {

    private boolean isStarted = false;
    private Handler timerTask;
    private long mDelay;
    private final OperationCallback<Boolean> mCallback;

    public TimerCountdown(long mDelay, OperationCallback<Boolean> _callback) {
        this.mDelay = mDelay;
        this.mCallback = _callback;
        // The no-argument Handler binds to the Looper of the constructing thread, so the timer
        // must be created on a thread that has one, and callbacks run there.
        timerTask = new Handler();
    }

    public boolean isCountDown() {
        return isStarted;
    }

    public void startCountDown() {
        isStarted = true;
        startInternal();
    }

    private void startInternal() {
        timerTask.postDelayed(mRunnable, mDelay);
    }

    public void stopCountDown() {
        isStarted = false;
        timerTask.removeCallbacks(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that was already dispatched when stopCountDown cleared the
            // flag, so no callback fires after a stop.
            if (isStarted) {
                if (mCallback != null)
                    mCallback.onFinished(true, 0);
                startInternal();
            }
        }
    };

    /**
     * Affects only the next postDelayed; a delay that is already pending keeps its old duration.
     */
    public void updateNewDuration(long duration) {
        this.mDelay = duration;
    }

}
