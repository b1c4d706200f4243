/*
 * Carries a mutable list of ebook ids, which Gson maps to and from the key pintoEbookIds.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoEbookIdModel(
    @SerializedName("pintoEbookIds")
    val pintoEbookIds: MutableList<String>
)
