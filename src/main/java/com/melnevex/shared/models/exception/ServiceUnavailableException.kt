/*
 * Service-unavailable Throwable; @JvmOverloads gives Java callers no-argument and message-only
 * constructors.
 */
package com.melnevex.shared.models.exception

class ServiceUnavailableException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
