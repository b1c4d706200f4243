/*
 * A parameterless callback whose invocation does nothing and returns Unit.
 */
package com.melnevex.tunwalai.android.fragment

internal object ReaderWebViewClientCallback : () -> Unit {

	override fun invoke() = Unit
}
