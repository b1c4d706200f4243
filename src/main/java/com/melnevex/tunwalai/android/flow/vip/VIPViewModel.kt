/*
 * Holds a VIPStatusLiveData and exposes it to observers only as read-only LiveData of VipInfo.
 * refreshVIP passes straight through to that object's invalidate, so any re-fetch logic lives
 * there.
 */
package com.melnevex.tunwalai.android.flow.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData

class VIPViewModel : ViewModel() {
    private val _vip = VIPStatusLiveData()
    val vipInfo: LiveData<VipInfo> = _vip

    fun refreshVIP() {
        _vip.invalidate()
    }
}
