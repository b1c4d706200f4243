/*
 * Throwable with an optional message and cause, both defaulting to null.
 */
package com.melnevex.shared.models.exception

class AnotherErrorException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
