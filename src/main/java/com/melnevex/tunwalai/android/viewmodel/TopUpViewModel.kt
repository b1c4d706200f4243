/*
 * Holds a campaign flag that starts as false and exposes it read-only, so only setCampagin can
 * replace it.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopUpViewModel : ViewModel() {

    private val _isCampagin : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val isCampagin: LiveData<Boolean> = _isCampagin

    fun setCampagin(isCampagin: Boolean){
        // This uses setValue, so calls must come from the main thread.
        _isCampagin.value = isCampagin
    }
}
