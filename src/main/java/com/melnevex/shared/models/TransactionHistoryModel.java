/*
 * Payment transaction record holding the amount, kind, app and product codes, raw date, id and
 * status. It also builds a human-readable date on demand from the raw date and caches it.
 */
package com.melnevex.shared.models;

import com.melnevex.shared.utils.DateUtils;

import org.jetbrains.annotations.Nullable;

public class TransactionHistoryModel {
    private int amount;
    private int kind;
    private String paymentAppCode;
    private String productCode;
    private String transactionDate;
    private String displayDate;
    private String transactionId;
    private String status;
    /**
     * May be null, so callers must check before using it.
     */
    @Nullable
    public String description;

    public int getAmount() {
        return amount;
    }

    public int getKind() {
        return kind;
    }

    public String getPaymentAppCode() {
        return paymentAppCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * Formats transactionDate once with DateUtils as day, short month name, four-digit year and
     * 24-hour time, then reuses the cached text. If the formatter returns null, the next call
     * tries again.
     */
    public String getDisplayDate() {
        if (displayDate == null) {
            displayDate = DateUtils.INSTANCE.format(transactionDate, "dd MMM yyyy HH:mm");
        }
        return displayDate;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
