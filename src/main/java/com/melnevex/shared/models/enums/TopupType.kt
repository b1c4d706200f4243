/*
 * Lists the top-up payment channels, pairing each channel's string key with a logo drawable, and
 * resolves a key back to its channel.
 */
package com.melnevex.shared.models.enums

import com.melnevex.shared.models.R

enum class TopupType(val type: String, val drawableResId: Int) {
    CREDITCARD("2c2p", R.drawable.logo_creditcard),
    AIRPAY("airpay", R.drawable.logo_airpay),
    KPLUS("kplus", R.drawable.logo_kplus),
    QRPAYMENT("qrcode", R.drawable.logo_qrpayment),
    COUNTER_SERVICE("counterservice", R.drawable.logo_counter_service),
    OVER_COUNTER("overcounter", R.drawable.logo_over_counter),
    PLAYSTORE("playstore", R.drawable.logo_googleplay),
    HUAWEI("huawei", R.drawable.logo_huawei),
    AIS("ais", R.drawable.logo_ais),
    DTAC("dtac", R.drawable.logo_dtac),
    TRUEMOVE("truemove", R.drawable.logo_truemove),
    TRUEMONEY("truemoney", R.drawable.logo_true_money),
    PAYPLUS("payplus", R.drawable.logo_payplus),
    /**
     * LINEPAY, DOLFIN and TRUE_WALLET reuse the PAYPLUS logo.
     */
    LINEPAY("linepay", R.drawable.logo_payplus),
    DOLFIN("dolfin", R.drawable.logo_payplus),
    TRUE_WALLET("truewallet", R.drawable.logo_payplus);


    companion object {
        /**
         * Matches the key exactly and case-sensitively: "airpay" returns AIRPAY, while "AirPay" or
         * an unknown key returns null.
         */
        fun getTopupType(type: String) : TopupType?{
            // map only iterates here; the return inside the lambda leaves getTopupType at the
            // first match.
            TopupType.values().map { topupType ->
                if (topupType.type == type) {
                    return topupType
                }
            }

            return null
        }
    }

}
