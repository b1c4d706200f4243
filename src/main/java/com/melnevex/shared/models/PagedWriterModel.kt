/*
 * Same page shape as PagedListModel, but its links use WriterLinkModel instead.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedWriterModel<T>(
    @SerializedName("items") val items: List<T>,
    @SerializedName("links") val links: WriterLinkModel
)
