/*
 * Carries a device id and whether automatic purchase is switched on, both fixed at construction.
 */
package com.melnevex.shared.models.v2.chapter

class ReqAutoPurchaseToggle(
    val deviceId: String,
    val isEnabled: Boolean
)
