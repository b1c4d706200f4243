/*
 * Gson model that carries only an item's string id, read from the JSON id key.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoModel(
    @SerializedName("id")
    val id: String
)
