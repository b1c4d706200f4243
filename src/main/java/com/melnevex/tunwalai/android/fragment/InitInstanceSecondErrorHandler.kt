/*
 * Another no-op error callback; failures passed here are silently dropped.
 */
package com.melnevex.tunwalai.android.fragment

private object InitInstanceSecondErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
