/*
 * Plain Throwable; message and cause default to null when omitted.
 */
package com.melnevex.shared.models.exception

class NotFoundException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
