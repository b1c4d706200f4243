/*
 * Keeps one nullable image URL for as long as the ViewModel lives.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.ViewModel

class PaymentOtpViewModel(): ViewModel() {
    var imageUrl : String? = null
}
