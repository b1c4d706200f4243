/*
 * Pairs a PintoEbookDetail payload with a non-null list of ErrorPinto entries.
 */
package com.melnevex.shared.models.pintoebooks

data class PintoDetail (
    var data: PintoEbookDetail,
    var errors: List<ErrorPinto>
)
