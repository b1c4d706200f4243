/*
 * Converts an ExclusiveType to its Int value and back.
 */
package com.melnevex.shared.models.converter

import com.melnevex.shared.models.enums.ExclusiveType

class ExclusiveTypeConverter {

    fun exclusiveTypeToInt(exclusiveType: ExclusiveType): Int {
        return exclusiveType.value
    }

    fun intToExclusiveType(exclusiveType: Int): ExclusiveType {
        // Searches all constants in order. An unknown int falls back to NoneExclusive instead of
        // throwing.
        return ExclusiveType.values().firstOrNull { it.value == exclusiveType }
            ?: ExclusiveType.NoneExclusive
    }
}
