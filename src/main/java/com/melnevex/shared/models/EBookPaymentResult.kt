/*
 * Represents the outcome of an ebook payment, built from a return URI's query parameters by create
 * and passed between Android components as a Parcelable, with the status stored by its enum name.
 */
package com.melnevex.shared.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class EBookPaymentResult(val status: Status, val message: String?) : Parcelable {
    enum class Status {
        SUCCESS, WAITING, CANCELLED, FAILED, NONE
    }

    /**
     * Write order must match createFromParcel: status name first, then the message, which may be
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeString(message)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EBookPaymentResult> {
        override fun createFromParcel(parcel: Parcel): EBookPaymentResult =
            EBookPaymentResult(Status.valueOf(parcel.readString()!!), parcel.readString())

        override fun newArray(size: Int): Array<EBookPaymentResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookPaymentResult> = Creator()

        @JvmStatic
        fun create(uri: Uri): EBookPaymentResult {
            // The outcome may arrive as resultCode, payment_status or result.
            val result: String?
            if (uri.getQueryParameter("resultCode") != null) {
                val resultCode = uri.getQueryParameter("resultCode")
                // Only the exact code "000" counts as success; any other resultCode, including an
                // empty one, maps to "fail".
                result = if (resultCode == "000") {
                    "success"
                } else {
                    "fail"
                }
            } else {
                // payment_status takes precedence over result when both are present.
                result = uri.getQueryParameter("payment_status") ?: uri.getQueryParameter("result")
            }
            val status = uri.getQueryParameter("status")
            val msg = uri.getQueryParameter("desc") ?: uri.getQueryParameter("message")
            // Branch order matters: waiting is checked before plain success, so result "success"
            // with status "P" gives WAITING, not SUCCESS.
            val res = if (result == null && status == null && msg == null) {
                Status.NONE
            } else if (result?.contains("success", true) == true && (status?.equals(
                    "waiting", true
                ) == true || status?.equals("P", true) == true)
            ) {
                Status.WAITING
            } else if (result?.contains("success", true) == true) {
                Status.SUCCESS
            } else if (result?.contains("fail", true) == true && (msg?.contains(
                    "cancelled", true
                ) == true || status?.equals("C", true) == true || status?.equals(
                    "user_cancel",
                    true
                ) == true)
            ) {
                // A failure becomes CANCELLED only with a cancel hint, e.g.
                // payment_status=fail&status=C; without one, or with no recognised result at all,
                // it falls to FAILED.
                Status.CANCELLED
            } else {
                Status.FAILED
            }
            return EBookPaymentResult(status = res, message = msg)
        }
    }
}
