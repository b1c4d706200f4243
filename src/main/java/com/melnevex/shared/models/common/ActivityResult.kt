/*
 * Defines a shared result code constant, -99, returned from screens.
 */
package com.melnevex.shared.models.common

object ActivityResult {
    const val RESULT_DELETED = -99
}
