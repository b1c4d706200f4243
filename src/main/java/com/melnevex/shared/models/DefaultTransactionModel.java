/*
 * Read-only success flag and user message for a transaction result.
 */
package com.melnevex.shared.models;

public class DefaultTransactionModel {

    private boolean isSuccess;
    private String userMessage;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
