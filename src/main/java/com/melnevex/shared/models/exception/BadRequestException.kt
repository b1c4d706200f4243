/*
 * Throwable carrying an optional message and cause, each null by default.
 */
package com.melnevex.shared.models.exception

class BadRequestException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
