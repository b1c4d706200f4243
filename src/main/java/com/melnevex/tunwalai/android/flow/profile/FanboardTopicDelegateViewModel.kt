/*
 * Shared ViewModel that passes two one-shot signals from emitters to observers: a content refresh,
 * and a sent message string. Each signal is wrapped in Event and exposed only as read-only
 * LiveData.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.utils.Event

class FanboardTopicDelegateViewModel : ViewModel() {
    private val _refreshContentEvent = MutableLiveData<Event<Unit>>()
    val refreshContentEvent: LiveData<Event<Unit>> = _refreshContentEvent

    private val _messageSendEvent = MutableLiveData<Event<String>>()
    val messageSendEvent: LiveData<Event<String>> = _messageSendEvent

    /**
     * postValue may be called from any thread and delivers on the main thread. Several posts made
     * before delivery collapse, so only the last one arrives.
     */
    fun emitRefreshContent() = _refreshContentEvent.postValue(Event(Unit))

    fun emitOnMessageSend(message: String) = _messageSendEvent.postValue(Event(message))
}
