/*
 * Wraps one amount value, which is 0 when not passed.
 */
package com.melnevex.shared.models.inventory

data class ClaimedInventoryRequestModel(val amount: Int = 0)
