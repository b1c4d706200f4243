/*
 * No-op error callback: any throwable passed in is ignored.
 */
package com.melnevex.tunwalai.android.fragment

private object ToolbarContentAvailableErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
