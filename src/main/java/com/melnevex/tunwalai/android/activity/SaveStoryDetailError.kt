package com.melnevex.tunwalai.android.activity

/**
 * Error callback for saving story detail; failures are dropped silently.
 */
private object SaveStoryDetailError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Do nothing.
    }
}
