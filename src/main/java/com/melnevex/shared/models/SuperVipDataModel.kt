/*
 * Holds nullable coin and price amounts, plus a super-VIP flag that defaults to false.
 */
package com.melnevex.shared.models

class SuperVipDataModel(
    var specialAdditional: Long?,
    var totalCoin: Long?,
    var price: Long?,
    var isSuperVip: Boolean? = false
)
