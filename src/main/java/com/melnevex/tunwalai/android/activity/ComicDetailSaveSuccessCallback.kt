/*
 * Callback that takes Unit and does nothing, a no-op.
 */
package com.melnevex.tunwalai.android.activity

internal object ComicDetailSaveSuccessCallback : (Unit) -> Unit {
    override fun invoke(value: Unit) {
    }
}
