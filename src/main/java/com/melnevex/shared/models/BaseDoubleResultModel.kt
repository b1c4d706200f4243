/*
 * IApiResult envelope carrying a single Double as its data; apiVersion must be supplied.
 */
package com.melnevex.shared.models

class BaseDoubleResultModel(
    override val apiVersion: String,
    override val data: Double
) : IApiResult<Double>
