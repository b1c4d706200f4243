/*
 * Hands each Disposable it receives to the fragment's CompositeDisposable, which disposes
 * everything it holds when it is disposed or cleared.
 */
package com.melnevex.tunwalai.android.offline.fragment

import io.reactivex.disposables.Disposable

class CompositeDisposableAdder(private val fragment: MyShelfOfflineFragment) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        fragment.compositeDisposable.add(disposable)
    }
}
