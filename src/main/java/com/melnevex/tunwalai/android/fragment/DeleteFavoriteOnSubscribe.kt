/*
 * Lets the fragment's composite disposable own each delete request, so clearing it cancels the
 * request.
 */
package com.melnevex.tunwalai.android.fragment

import io.reactivex.disposables.Disposable

internal class DeleteFavoriteOnSubscribe(
    @JvmField
    val fragment: NavFavoriteStoryFragment
) : Function1<Disposable, Unit> {
    override fun invoke(it: Disposable) {
        this.fragment.compositeDisposable.add(it)
    }
}
