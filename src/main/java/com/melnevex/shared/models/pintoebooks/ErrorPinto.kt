/*
 * Carries one error's numeric status code plus its error, message and original-message texts.
 */
package com.melnevex.shared.models.pintoebooks

data class ErrorPinto (
    var statusCode : Int,
    var error : String,
    var message : String,
    var originalMessage : String
)
