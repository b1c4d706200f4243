/*
 * Serializable price holder with an optional coin price, an optional key and a nullable coin-only
 * flag.
 */
package com.melnevex.lib.chatnovel.services.model

import com.melnevex.shared.models.services.model.CoinInfo
import java.io.Serializable

class ChapterPriceInfo :Serializable {
    var coin: CoinInfo? = null
    var key: KeyInfo? = null
    var isSelectedCoinOnly:Boolean? = null
}
