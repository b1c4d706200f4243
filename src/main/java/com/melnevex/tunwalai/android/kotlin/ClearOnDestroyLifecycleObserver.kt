package com.melnevex.tunwalai.android.kotlin

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Subclasses drop held references in clear, which always runs on the main thread.
 */
abstract class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing is posted so it runs after the current destroy dispatch finishes
        handler.post { clear() }
    }

    /**
     * Called once per destroy event, one main-looper message after onDestroy returns.
     */
    abstract fun clear()
}
