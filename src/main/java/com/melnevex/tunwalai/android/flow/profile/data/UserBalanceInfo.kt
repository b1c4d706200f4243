/*
 * Holds key and coin balances and builds their display strings, either as grouped numbers or in
 * Util's pictogram format, with any refresh text added to the key strings.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import com.melnevex.tunwalai.android.utils.Util
import java.text.DecimalFormat

data class UserBalanceInfo(
    val keyAmount: Long,
    val coinAmount: Long,
    val keyRefreshRemaining: String? = null
) {
    val formatter by lazy {
        // Groups digits by thousands, so 1234567 formats as "1,234,567" with the default locale's
        // separator.
        DecimalFormat("#,###,###,###.##")
    }

    val canUseKey get() = true

    val keyAmountText get() = StringBuilder().also {
        it.append(formatter.format(keyAmount))
        if (keyRefreshRemaining != null) {
            it.append(" $keyRefreshRemaining")
        }
    }.toString()

    val coinAmountText get() = formatter.format(coinAmount)

    val coinFormatterAmountText get() = Util.getPictogramFormat(coinAmount)

    val keyFormatterAmountText get() = StringBuilder().also {
        it.append(Util.getPictogramFormat(keyAmount))
        if (keyRefreshRemaining != null) {
            it.append(" $keyRefreshRemaining")
        }
    }.toString()
}
