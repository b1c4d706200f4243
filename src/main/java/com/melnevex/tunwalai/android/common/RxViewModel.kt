/*
 * Base ViewModel that delegates its schedulers to an injectable HasRxScheduler and disposes every
 * subscription in compositeDisposable when the ViewModel is cleared.
 */
package com.melnevex.tunwalai.android.common

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.common.DefaultRxScheduler
import io.reactivex.disposables.CompositeDisposable

open class RxViewModel(scheduler: HasRxScheduler = DefaultRxScheduler()) : ViewModel(), HasRxScheduler by scheduler {

    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
