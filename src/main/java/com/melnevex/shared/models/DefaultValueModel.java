/*
 * Boolean result with an optional user message.
 */
package com.melnevex.shared.models;

public class DefaultValueModel {
    private boolean value;
    private String userMessage;

    public DefaultValueModel() {
        // userMessage stays null here.
        this.value = false;
    }

    public DefaultValueModel(boolean value, String userMessage) {
        this.value = value;
        this.userMessage = userMessage;
    }

    public boolean isValue() {
        return value;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
