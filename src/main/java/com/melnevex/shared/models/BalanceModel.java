/*
 * Read-only holder of a coin total and the key details kept in a KeyInfoModel.
 */
package com.melnevex.shared.models;

public class BalanceModel {

    private int totalCoin;
    private KeyInfoModel keyInfo;

    public int getTotalCoin() {
        return totalCoin;
    }

    public KeyInfoModel getKeyInfo() {
        return keyInfo;
    }
}
