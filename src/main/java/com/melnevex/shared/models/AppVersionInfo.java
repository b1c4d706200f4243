/*
 * Carries a boolean result, a message for the user and a current version number, all set once in
 * the constructor and only read afterwards through getters.
 */
package com.melnevex.shared.models;

public class AppVersionInfo {
    private boolean value;
    private String userMessage;
    private int currentVersion;

    public AppVersionInfo(boolean value, String userMessage, int currentVersion) {
        this.value = value;
        this.userMessage = userMessage;
        this.currentVersion = currentVersion;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public boolean getValue() {
        return value;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
