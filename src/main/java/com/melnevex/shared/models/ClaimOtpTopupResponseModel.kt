/*
 * Carries a top-up claim outcome: success flag, message and transaction id.
 */
package com.melnevex.shared.models

class ClaimOtpTopupResponseModel {
    var isSuccess = false
    var message = ""
    var transactionId = ""
}
