/*
 * SaveReadInformation error, a Throwable with an optional message and cause.
 */
package com.melnevex.shared.models.exception

class SaveReadInformationException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
