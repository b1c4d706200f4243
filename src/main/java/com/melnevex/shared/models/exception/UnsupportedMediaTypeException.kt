/*
 * Unsupported-media-type Throwable with an optional message and cause, both null by default.
 */
package com.melnevex.shared.models.exception

class UnsupportedMediaTypeException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
