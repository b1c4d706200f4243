/*
 * Adds each given Rx disposable to the fragment's compositeDisposable, so the fragment clears it
 * along with the others.
 */
package com.melnevex.tunwalai.android.fragment

internal class AddToLibraryDisposableAction constructor(private val fragment: NavMyHistoryChapterFragment) : (io.reactivex.disposables.Disposable) -> Unit {
    override fun invoke(disposable: io.reactivex.disposables.Disposable) {
        fragment.compositeDisposable.add(disposable)
    }

}
