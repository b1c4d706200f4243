/*
 * Drops each error; the batch delete's own error lambda then restores the UI.
 */
package com.melnevex.tunwalai.android.fragment

internal object IgnoreDeleteFavoriteError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
