/*
 * Mutable holder for a single transaction identifier, which starts as an empty string.
 */
package com.melnevex.shared.models

class RequestOtpResultModel {
    var transactionId: String? = ""
}
