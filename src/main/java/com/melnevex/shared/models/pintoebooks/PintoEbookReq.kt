/*
 * Holds a mutable list of ebook ids and is Serializable, so Java serialization can carry it whole.
 */
package com.melnevex.shared.models.pintoebooks

import java.io.Serializable

data class PintoEbookReq (
    val pintoEbookIds : MutableList<String>
) : Serializable
