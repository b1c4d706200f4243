/*
 * Plain ViewModel counterpart of BaseAndroidViewModel. Subclasses add Rx subscriptions to
 * compositeDisposable, which onCleared clears and disposes.
 */
package com.melnevex.tunwalai.android.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
        super.onCleared()
    }
}
