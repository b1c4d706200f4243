/*
 * Throwable whose message defaults to a fixed Thai text when omitted.
 */
package com.melnevex.shared.models.exception

class InsufficientKeyException @JvmOverloads constructor(override val message: String? = "จำนวนกุญแจไม่พอ", override val cause: Throwable? = null) : Throwable(message, cause)
