/*
 * Carries the AppsFlyer id, with advertising id and IP address both optional and defaulting to
 * null.
 */
package com.melnevex.shared.models

class AppsflyerPaymentRequestModel(
    val appsflyerId: String,
    val advertistingId: String? = null,
    val ipAddress: String? = null
)
