/*
 * Socket time-out Throwable that is separate from java.net.SocketTimeoutException and carries an
 * optional message and cause.
 */
package com.melnevex.shared.models.exception

class SocketTimeOutException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
