/*
 * Throwable whose optional message and cause default to null.
 */
package com.melnevex.shared.models.exception

class PagingNoContentException @JvmOverloads constructor(override val message: String? = null, override val cause: Throwable? = null) : Throwable(message, cause)
