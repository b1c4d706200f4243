package com.melnevex.tunwalai.android.activity

// Errors are deliberately ignored.
internal object OnCreateErrorIgnorerFirst : (Throwable) -> Unit {
    /**
     * This body is empty, so any error passed here is dropped without logging.
     */
    override fun invoke(error: Throwable) {
    }
}
