/*
 * Throwable whose message and cause are optional and default to null.
 */
package com.melnevex.shared.models.exception

class ForbiddenException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
