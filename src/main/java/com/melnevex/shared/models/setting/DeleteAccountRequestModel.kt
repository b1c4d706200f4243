package com.melnevex.shared.models.setting

/**
 * Request body whose only field is the melnevexId.
 */
data class DeleteAccountRequestModel(val melnevexId: String)
