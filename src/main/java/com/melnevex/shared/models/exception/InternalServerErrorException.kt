/*
 * Throwable with optional message and cause, overloaded for Java callers.
 */
package com.melnevex.shared.models.exception

class InternalServerErrorException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
