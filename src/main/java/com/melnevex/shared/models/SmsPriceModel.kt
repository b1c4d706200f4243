/*
 * Open, Serializable price entry whose fields are set after construction.
 */
package com.melnevex.shared.models

import java.io.Serializable

open class SmsPriceModel : Serializable {
    var description: String? = null
    var shortCode: String? = null
    var imageUrl: String? = null
    /**
     * Readable everywhere but assignable only inside this class.
     */
    var vipDescription: String? = null
        private set
    var price = 0L
    var totalCoin: Long = 0
    private var bonus = 0

    var isLifeTimeVip: Boolean? = null

    var specialAdditional: Long? = null

    var imageType: Int = 0

    var isEnable: Boolean = false

    /**
     * Blank when bonus is zero; a bonus of 5 gives "(+5)".
     */
    val bonusText: String
        get() = if (bonus == 0) "" else "(+$bonus)"
}
