/*
 * Holds a query text and its variables, both kept as plain, mutable strings.
 */
package com.melnevex.shared.models.pintoebooks

data class DataModal(
    var query: String,
    var variables: String
)
