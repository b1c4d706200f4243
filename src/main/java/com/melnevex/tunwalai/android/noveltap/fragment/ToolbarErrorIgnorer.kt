/*
 * Error callback that ignores any Throwable it receives and does nothing.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

private object ToolbarErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(value: Throwable) = Unit
}
