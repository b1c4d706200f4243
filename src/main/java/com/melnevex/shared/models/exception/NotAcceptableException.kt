/*
 * Throwable with a nullable message and cause, both optional.
 */
package com.melnevex.shared.models.exception

class NotAcceptableException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
