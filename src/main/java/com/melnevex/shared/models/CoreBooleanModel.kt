/*
 * Data class pairing an apiVersion string with a BooleanModel payload for IApiResult.
 */
package com.melnevex.shared.models

data class CoreBooleanModel(
    override val apiVersion: String,
    override val data: BooleanModel
) : IApiResult<BooleanModel>
