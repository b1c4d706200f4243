/*
 * Read-only purchase claim result: the amount received and a message for the user.
 */
package com.melnevex.shared.models;

public class ClaimPurchaseResponse {
    private int receivedAmount;
    private String userMessage;

    public int getReceivedAmount() {
        return receivedAmount;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
