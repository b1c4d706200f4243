/*
 * Base AndroidViewModel holding a CompositeDisposable for subclasses' Rx subscriptions. onCleared
 * disposes it, so any subscription added afterwards is disposed at once.
 */
package com.melnevex.tunwalai.android.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
        super.onCleared()
    }
}
