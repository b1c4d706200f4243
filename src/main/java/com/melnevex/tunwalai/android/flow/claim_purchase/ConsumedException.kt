/*
 * Signals that a purchase can no longer be claimed, with an optional cause.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

class ConsumedException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
