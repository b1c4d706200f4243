/*
 * Function object running the wrapped callback, doing nothing when it is null.
 */
package com.melnevex.tunwalai.android.activity

internal class DeleteDraftChatCallback(
        private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
