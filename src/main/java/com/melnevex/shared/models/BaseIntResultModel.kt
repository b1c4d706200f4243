/*
 * IApiResult envelope carrying a single Int as its data; apiVersion must be supplied.
 */
package com.melnevex.shared.models

class BaseIntResultModel(
    override val apiVersion: String,
    override val data: Int
) : IApiResult<Int>
