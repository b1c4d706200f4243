/*
 * Throwable holding an optional message and cause, null unless given.
 */
package com.melnevex.shared.models.exception

class NoContentException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
