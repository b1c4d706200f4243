/*
 * LiveData base whose stored values are Event wrappers, constructed empty or with an initial
 * wrapped value.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

abstract class LiveEvent<T> : LiveData<Event<T>> {
    constructor() : super()

    constructor(value: T) : super(Event(value))

    /**
     * Null when no Event is set yet; otherwise the Event's peekContent result.
     */
    val eventValue
        get() = value?.peekContent()
}
