/*
 * Gson request body that sends the product code under the "productCode" key.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ProductCodeRequestBody(@SerializedName("productCode") private val productCode: String)
