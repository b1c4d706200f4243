/*
 * Records the selected tab position and exposes it read-only, so only selectTab can change it.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopUpStoreViewModel : ViewModel() {

    private val selectedTabEvent: MutableLiveData<Int> = MutableLiveData()
    val selectedTab: LiveData<Int>
        get() = selectedTabEvent

    /**
     * This uses setValue, so it must be called on the main thread.
     */
    fun selectTab(tabPosition: Int) {
        selectedTabEvent.value = tabPosition
    }
}
