/*
 * Hands each Disposable it receives to the fragment's compositeDisposable, so the fragment holds
 * those subscriptions.
 */
package com.melnevex.tunwalai.android.fragment

import io.reactivex.disposables.Disposable

class AddToFavDisposableCollector(private val fragment: MyShelfComicOfflineFragment) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        fragment.compositeDisposable.add(disposable)
    }
}
