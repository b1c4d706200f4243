/*
 * Plain Throwable; both message and cause are optional, defaulting to null.
 */
package com.melnevex.shared.models.exception

class MethodNotAllowedException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
