/*
 * Swallows any Throwable passed to it, returning Unit without logging or rethrowing.
 */
package com.melnevex.tunwalai.android.fragment

internal object InitInstanceErrorHandlerSeven : (Throwable) -> Unit {

	override fun invoke(e: Throwable) = Unit
}
