/*
 * Wraps a single PintoListEbookDetail under a data field, which must not be null.
 */
package com.melnevex.shared.models.pintoebooks

data class MultiPintoDetail (
    var data: PintoListEbookDetail
)
