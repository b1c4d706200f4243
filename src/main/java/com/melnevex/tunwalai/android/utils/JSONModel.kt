package com.melnevex.tunwalai.android.utils

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface JSONModel {
    // Marker for classes that can be converted to a JSON object
}
