/*
 * Error Throwable whose createException factory replaces a null message with a fixed Thai fallback
 * text, so instances built through the factory never have a null message.
 */
package com.melnevex.shared.models.exception

class TunwalaiErrorException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause) {
    companion object {
        fun createException(message: String?): TunwalaiErrorException {
            return TunwalaiErrorException(
                message ?: "บางอย่างผิดพลาด โปรดลองอีกครั้ง"
            )
        }
    }
}
