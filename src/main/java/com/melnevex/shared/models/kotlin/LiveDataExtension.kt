/*
 * Adds two LiveData helpers: an observer that detaches after its first delivery, and a wrapper
 * that forwards only changed values.
 */
package com.melnevex.shared.models.kotlin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // A null value is not passed on, but the wrapper still removes itself, so that
            // observer never fires.
            t?.let { observer.onChanged(t) }
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, object : Observer<T> {
        private var isInitialized = false
        private var previousValue: T? = null
        override fun onChanged(`object`: T) {
            val wasInitialized = isInitialized
            if(!isInitialized) isInitialized = true
            // The first value always passes, even null, and later values are compared with equals;
            // postValue may merge quick bursts into the last value.
            if(!wasInitialized || `object` != previousValue) {
                previousValue = `object`
                mediatorLiveData.postValue(`object`)
            }
        }
    })
    return mediatorLiveData
}
