/*
 * Wraps a JSON response whose list sits under the "items" key.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResult<T>(@SerializedName("items") val items: List<T>)
