/*
 * Holds an observable success flag, which has no value until something sets it, and a nullable
 * image URL.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentGatewayConfirmViewModel(): ViewModel() {
    val isSuccess : MutableLiveData<Boolean> = MutableLiveData()

    var imageUrl : String? = null
}
