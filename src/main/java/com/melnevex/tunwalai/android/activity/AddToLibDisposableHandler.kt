/*
 * Function object that adds each Disposable it receives to the activity's compositeDisposable.
 */
package com.melnevex.tunwalai.android.activity

import io.reactivex.disposables.Disposable

class AddToLibDisposableHandler(private val activity: ReaderActivity) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.compositeDisposable.add(disposable)
    }
}
