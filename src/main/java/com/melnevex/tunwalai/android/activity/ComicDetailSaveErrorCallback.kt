/*
 * Callback that takes a Throwable and does nothing with it.
 */
package com.melnevex.tunwalai.android.activity

internal object ComicDetailSaveErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
