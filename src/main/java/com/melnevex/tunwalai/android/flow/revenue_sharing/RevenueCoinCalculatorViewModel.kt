/*
 * Turns a coin count into money amounts. The count is divided by 100, a 4% gateway fee is taken
 * off, 30% of the remainder is the maintenance fee, and the other 70% is writer income.
 * setCoinReceived feeds the source LiveData and sets writer income directly, while the maintenance
 * fee comes from a flow collected for the ViewModel's lifetime.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class RevenueCoinCalculatorViewModel:ViewModel() {
    private val _coinReceived = MutableLiveData<Double>()
    val fullAmount:LiveData<Double> = _coinReceived.map { it/100.0 }

    val paymentGatewayFee = fullAmount.map {
        it * 0.04
    }

    /**
     * zip pairs the nth full amount with the nth fee. For 1000 coins this gives (10.0 - 0.4) * 0.3
     * = 2.88.
     */
    private val tunwalaiMaintenanceFeeFlow = fullAmount.asFlow().zip(paymentGatewayFee.asFlow()) { a, b ->
        (a - b) * 0.3
    }

    private val _tunwalaiMaintenanceFee =  MutableLiveData<Double>()
    val tunwalaiMaintenanceFee:LiveData<Double> = _tunwalaiMaintenanceFee

    private val _writerIncomeAmount = MutableLiveData<Double>()
    val writerIncomeAmount: LiveData<Double> = _writerIncomeAmount

    fun setCoinReceived(coinReceived: Double) {
        this._coinReceived.value = coinReceived

        val fullAmount = coinReceived / 100.0
        val fee = fullAmount * 0.04
        val fullAmountMinusFee =  fullAmount - fee

        // Keeps 70% of the net amount. With 1000 coins this is 9.6 - 2.88 = 6.72, so maintenance
        // and writer income add up to the net.
        this._writerIncomeAmount.value = fullAmountMinusFee - (fullAmountMinusFee * 0.30)

    }

    init {
        viewModelScope.launch {
            tunwalaiMaintenanceFeeFlow.collect {
                // postValue hands the value to the main thread later. Observers may therefore see
                // it after writer income, which is set at once.
                _tunwalaiMaintenanceFee.postValue(it)
            }
        }
    }
}
