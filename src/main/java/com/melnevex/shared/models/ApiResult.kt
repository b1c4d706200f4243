/*
 * Generic IApiResult envelope mapped by Gson; apiVersion defaults to "1" only when Kotlin callers
 * omit it.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("apiVersion")
    override val apiVersion: String = "1",
    @SerializedName("data")
    override val data: T) : IApiResult<T>
