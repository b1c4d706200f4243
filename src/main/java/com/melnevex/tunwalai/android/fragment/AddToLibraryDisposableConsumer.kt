/*
 * Adds each Disposable it is given to the fragment's compositeDisposable, so the fragment can
 * cancel that subscription later.
 */
package com.melnevex.tunwalai.android.fragment

import io.reactivex.disposables.Disposable

class AddToLibraryDisposableConsumer(private val fragment: NavMyHistoryComicFragment) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        fragment.apply {
            compositeDisposable.add(disposable)
        }
    }
}
