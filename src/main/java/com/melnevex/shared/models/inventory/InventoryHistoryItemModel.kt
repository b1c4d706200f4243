/*
 * Describes one inventory history entry read by Gson, whose status maps the JSON strings "0", "1"
 * and "2" to enum values that each carry a string resource and a color resource for display.
 */
package com.melnevex.shared.models.inventory

import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.dev.ezy.R

data class InventoryHistoryItemModel(val itemId: Int,
                                     val title: String,
                                     @SerializedName("status") val status: Status = Status.Default,
                                     val createdAt: String,
                                     val amount: Int,
                                     val transactionId: Int? = null) {

    enum class Status(val textRes: Int, val colorRes: Int) {
        @SerializedName("0") Expired(R.string.text_inventory_history_status_expired, com.melnevex.shared.models.R.color.colorTextGray),
        @SerializedName("1") Used(R.string.text_inventory_history_status_used, com.melnevex.shared.models.R.color.colorTextGreen),
        @SerializedName("2") Deleted(R.string.text_inventory_history_status_remove, com.melnevex.shared.models.R.color.colorTextRed),
        /**
         * Default is the constructor's fallback status, with no JSON mapping, an empty-string text
         * resource and color 0.
         */
        Default(com.melnevex.shared.models.R.string.empty, 0)
    }
}
