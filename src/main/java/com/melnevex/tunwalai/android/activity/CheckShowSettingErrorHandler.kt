/*
 * Error callback that ignores every Throwable it receives and does nothing.
 */
package com.melnevex.tunwalai.android.activity

object CheckShowSettingErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) { }
}
