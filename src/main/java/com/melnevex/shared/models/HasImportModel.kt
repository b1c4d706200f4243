/*
 * Wraps one required flag telling whether an import is present.
 */
package com.melnevex.shared.models

data class HasImportModel(
    val hasImport: Boolean
)
