/*
 * Writable LiveEvent that wraps each new value in an Event before storing it.
 */
package com.melnevex.tunwalai.android.utils

class MutableLiveEvent<T> : LiveEvent<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun setEventValue(value: T) {
       // LiveData's setValue, so this must run on the main thread.
       this@MutableLiveEvent.value = Event(value)
    }

    fun postEventValue(value: T) {
        // Safe to call from a background thread; the value is applied later on the main thread.
        postValue(Event(value))
    }
}
