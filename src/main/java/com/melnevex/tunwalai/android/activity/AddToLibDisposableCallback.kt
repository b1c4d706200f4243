/*
 * Each Disposable handed to this callback is added to the reader activity's compositeDisposable,
 * which then holds the subscription.
 */
package com.melnevex.tunwalai.android.activity

import io.reactivex.disposables.Disposable

internal class AddToLibDisposableCallback(
    private val activity: ComicReaderActivity
) : Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) {
        activity.compositeDisposable.add(disposable)
    }
}
