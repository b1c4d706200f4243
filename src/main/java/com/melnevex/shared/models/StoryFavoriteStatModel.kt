/*
 * Wraps one favorite count, parsed by Gson from the JSON key "value".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class StoryFavoriteStatModel(

    @field:SerializedName("value")
    val value: Long

)
