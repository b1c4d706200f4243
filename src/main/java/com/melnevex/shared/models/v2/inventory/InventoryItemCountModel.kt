/*
 * Pairs inventory capacity with total item count; both start at -1 until assigned.
 */
package com.melnevex.shared.models.v2.inventory

data class InventoryItemCountModel(
    var inventoryMaxSize: Int = -1,
    var totalItemCount: Int = -1,

)
