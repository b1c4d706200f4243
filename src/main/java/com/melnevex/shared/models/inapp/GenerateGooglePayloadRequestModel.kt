package com.melnevex.shared.models.inapp

/**
 * appCode and melnevexNumericId are private, so only purchaseUuid is readable outside.
 */
data class GenerateGooglePayloadRequestModel(
    private val appCode: String,
    private val melnevexNumericId: Int,
    val purchaseUuid: String,
)
