/*
 * Plain Throwable; message and cause may be omitted and then stay null.
 */
package com.melnevex.shared.models.exception

class GatewayTimeoutException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
