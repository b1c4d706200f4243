/*
 * Holds a mutable edges list, and each entry is a PintoNodeEbookDetail.
 */
package com.melnevex.shared.models.pintoebooks

data class PintoEdgesEbookDetail (
    var edges : MutableList<PintoNodeEbookDetail>
)
