/*
 * Serializable holder for an optional end date-time with a UTC offset.
 */
package com.melnevex.lib.chatnovel.services.model

import java.io.Serializable
import java.time.OffsetDateTime

class KeyInfo:Serializable {
    var endDateObj:OffsetDateTime? = null
}
