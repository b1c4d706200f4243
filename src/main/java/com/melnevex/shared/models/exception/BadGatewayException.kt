/*
 * Plain Throwable; @JvmOverloads gives Java callers zero-, one- and two-argument constructors.
 */
package com.melnevex.shared.models.exception

class BadGatewayException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
