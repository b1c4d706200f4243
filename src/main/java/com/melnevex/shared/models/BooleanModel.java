/*
 * Success flag plus message, filled either by Gson from JSON or directly by the constructor.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

public class BooleanModel {

    /**
     * Gson fills this from either a userMessage or an errorMsg key.
     */
    @SerializedName(value = "userMessage", alternate = {"errorMsg"})
    private String userMessage;
    @SerializedName("isSuccess")
    private boolean isSuccess;

    /**
     * The message becomes "true" or "false", matching the flag.
     */
    public BooleanModel(boolean value) {
        this.isSuccess = value;
        this.userMessage = Boolean.toString(value);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
