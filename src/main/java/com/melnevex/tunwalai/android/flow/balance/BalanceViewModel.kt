/*
 * Exposes the user's balance as LiveData backed by one UserBalanceLiveData, which can be refreshed
 * on creation. Refresh requests are passed to it through invalidate.
 */
package com.melnevex.tunwalai.android.flow.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData

class BalanceViewModel(
    refreshBalanceWhenInit: Boolean = true
) : ViewModel() {

    private val _balance: UserBalanceLiveData = UserBalanceLiveData(refreshBalanceWhenInit)
    val balance: LiveData<UserBalanceInfo> = _balance
    /**
     * The cast holds because balance is _balance, assigned on the line above, so these two
     * declarations must keep this order.
     */
    val onRefreshBalance: LiveData<Unit> = (balance as UserBalanceLiveData).refreshSuccessLiveData

    class Factory(private val refreshBalanceWhenInit: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked: every request gets a BalanceViewModel built with the
            // stored flag.
            return BalanceViewModel(refreshBalanceWhenInit) as T
        }
    }

    fun refreshBalance() {
        _balance.invalidate()
    }
}
