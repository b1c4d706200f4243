package com.melnevex.tunwalai.android.activity

// Errors are deliberately ignored.
internal object OnCreateErrorIgnorerSecond : (Throwable) -> Unit {
    /**
     * Every error is swallowed and is not logged, rethrown or shown.
     */
    override fun invoke(error: Throwable) {
    }
}
