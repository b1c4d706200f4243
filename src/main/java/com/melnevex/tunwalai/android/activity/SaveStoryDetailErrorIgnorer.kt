package com.melnevex.tunwalai.android.activity

// Errors are deliberately ignored.
internal object SaveStoryDetailErrorIgnorer : (Throwable) -> Unit {
    /**
     * A failed save is dropped here, with no logging or retry.
     */
    override fun invoke(error: Throwable) {
    }
}
