/*
 * Wraps a mutable PintoEdgesEbookDetail under the ebooks property of an ebook-detail response.
 */
package com.melnevex.shared.models.pintoebooks

data class PintoListEbookDetail(
    var ebooks: PintoEdgesEbookDetail
)
