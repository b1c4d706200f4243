/*
 * Payment-required error that extends Throwable directly, so catching Exception misses it.
 */
package com.melnevex.shared.models.exception

class PaymentRequiredException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
