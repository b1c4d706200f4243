/*
 * Gson-mapped pair of flags read from the isFavorite and isLike keys.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

data class TunListMemberInfoResponseModel(@SerializedName("isFavorite") val isFavorite: Boolean,
                                          @SerializedName("isLike") val isLike: Boolean)
