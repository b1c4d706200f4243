/*
 * Generic Gson page wrapper pairing a list of items with PagedLink navigation.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedListModel<T>(
    @SerializedName("items") val items: List<T>,
    @SerializedName("links") val links: PagedLink
)
