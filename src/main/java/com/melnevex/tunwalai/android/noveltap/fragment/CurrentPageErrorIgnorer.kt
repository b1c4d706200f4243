/*
 * Error callback that swallows any Throwable and does nothing with it.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

private object CurrentPageErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(value: Throwable) = Unit
}
