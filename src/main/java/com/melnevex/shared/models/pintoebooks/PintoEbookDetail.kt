/*
 * Holds one PintoSingleDesc under the field name ebook, with nothing else.
 */
package com.melnevex.shared.models.pintoebooks

data class PintoEbookDetail (
    var ebook : PintoSingleDesc
)
