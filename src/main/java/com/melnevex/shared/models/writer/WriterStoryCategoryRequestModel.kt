/*
 * Pairs a melnevexId with a type string as an immutable data-class value.
 */
package com.melnevex.shared.models.writer

data class WriterStoryCategoryRequestModel(
    val melnevexId: String,
    val type: String
)
