/*
 * Serializable holder for a single integer price that starts at zero.
 */
package com.melnevex.shared.models.services.model

import java.io.Serializable

class CoinInfo : Serializable {
    var price: Int = 0
}
