/*
 * Intent transformer that sets the boolean extra isPurchaseDirect to true.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent

internal object PurchaseDirectExtras : (Intent) -> Intent {
    override fun invoke(intent: Intent) =
        intent.putExtra("isPurchaseDirect", true)
}
