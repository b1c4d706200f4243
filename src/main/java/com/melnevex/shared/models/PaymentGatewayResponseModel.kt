/*
 * Gateway reply whose fields start null with private setters, so other code can only read them.
 */
package com.melnevex.shared.models

class PaymentGatewayResponseModel{
    var url: String? = null
        private set

    var message : String? = null
        private set

    var isSuccess : Boolean? = null
        private set

    var invoiceNumber : String? = null
        private set
}
