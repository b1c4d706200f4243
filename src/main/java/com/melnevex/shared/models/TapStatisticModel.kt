/*
 * Serializable holder for a view count and uuid; senderId can be set only through setSenderId and
 * has no getter here.
 */
package com.melnevex.shared.models

import java.io.Serializable

class TapStatisticModel : Serializable {
    var view: Int = 0
    var uuid: String = ""
    private var senderId: String = ""

    fun setSenderId(melnevexNumericId: String) {
        senderId = melnevexNumericId
    }
}
