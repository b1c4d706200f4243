/*
 * Gson-mapped pagination links; every field is nullable, so a missing JSON key leaves null.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedLink(
    @SerializedName("next" ) var next   : String?,
    @SerializedName("prev" ) var prev   : String?,
    @SerializedName("isEnd") var isEnd : Boolean?,
    @SerializedName("total") var total : Int?
)
