/*
 * List of coin packages, each with a coin total, price, bonus, VIP and description text, a short
 * code and an image URL. All setters are private, so outside code can only read the values.
 */
package com.melnevex.shared.models

import java.io.Serializable

class ListOtpPriceModel {
    var items: ArrayList<OtpPriceModel>? = null
        private set

    inner class OtpPriceModel : Serializable {
        var totalCoin: Long = 0
            private set

        var price: Long = 0
            private set

        var bonus: Int = 0
            private set

        var vipDescription: String? = null
            private set

        var description: String? = null
            private set

        var shortCode: String? = null
            private set

        var imageUrl: String? = null
            private set

        var isLifeTimeVip: Boolean? = null
            private set

        var specialAdditional: Long? = null
            private set
    }
}
