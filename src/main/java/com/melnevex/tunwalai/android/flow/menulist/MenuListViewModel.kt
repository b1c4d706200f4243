/*
 * Exposes the user balance as LiveData that is rebuilt on each refreshWallet call, where posting
 * Unit to a trigger makes switchMap swap in a fresh UserBalanceLiveData. The private VIP status
 * follows the same pattern. Until refreshWallet is first called, userBalanceInfo emits nothing.
 */
package com.melnevex.tunwalai.android.flow.menulist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData

class MenuListViewModel : ViewModel() {

    private val _userBalance = MutableLiveData<Unit>()
    val userBalanceInfo: LiveData<UserBalanceInfo> = _userBalance.switchMap {
        UserBalanceLiveData()
    }

    private val _vipAmount = MutableLiveData<Unit>()
    private val vipInfo: LiveData<VipInfo> = _vipAmount.switchMap {
        VIPStatusLiveData()
    }

    fun refreshWallet() {
        // Because postValue is used, it may be called off the main thread, and several calls made
        // before the main thread runs merge into one refresh.
        _userBalance.postValue(Unit)
        _vipAmount.postValue(Unit)
    }
}
