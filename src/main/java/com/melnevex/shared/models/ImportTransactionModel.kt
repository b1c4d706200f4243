package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ImportTransactionModel(

    val importId: Int? = null,

    val melnevexNumericId: Int? = null,

    private val requestDate: Date? = null,

    val count: Int? = null,

    val status: ImportStatus = ImportStatus.PENDING,

    private val importedDate: Date? = null,

    val novelName: String? = null
) {

    // Formats the imported date for display; falls back to an empty string when formatting fails
    fun getImportedDate(): String {
        // format(null) throws when importedDate is missing, which the catch below turns into "".
        val sdf: DateFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale("th", "TH"))
        return try {
            sdf.format(importedDate)
        } catch (e: Exception) {
            ""
        }
    }

    enum class ImportStatus(val displayStatus: String) {
        /**
         * Gson maps the numeric status codes "0", "1" and "2" to these constants by name, not by
         * ordinal.
         */
        @SerializedName("0")
        PENDING("กำลังดำเนินการ"),
        @SerializedName("1")
        SUCCESS("สำเร็จ"),
        @SerializedName("2")
        FAIL("ไม่สำเร็จ")
    }
}
