/*
 * Throwable with optional message and cause, overloaded by @JvmOverloads.
 */
package com.melnevex.shared.models.exception

class NotImplementedException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
