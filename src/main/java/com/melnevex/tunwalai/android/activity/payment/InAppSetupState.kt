/*
 * Names the two billing setup states the payment view model reports: Loading, then Success.
 */
package com.melnevex.tunwalai.android.activity.payment

sealed class InAppSetupState() {

    object Loading : InAppSetupState()
    object Success: InAppSetupState()
}
