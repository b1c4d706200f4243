/*
 * Unauthorized error Throwable; both constructor arguments are optional and default to null.
 */
package com.melnevex.shared.models.exception

class UnauthorizedException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
