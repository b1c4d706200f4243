/*
 * Unlike its Throwable siblings, an Exception subclass whose message must be passed, though it may
 * be null.
 */
package com.melnevex.shared.models.exception

class TunwalaiReaderNotPurchaseException(override val message: String?) : Exception(message)
