/*
 * Wallet snapshot holding the current coin balance and the list of transaction history entries,
 * both exposed only through getters.
 */
package com.melnevex.shared.models;

import java.util.List;

public class UserCoinModel {
    private int currentBalance;
    private List<TransactionHistoryModel> transactionHistorys;

    public int getCurrentBalance() {
        return currentBalance;
    }

    public List<TransactionHistoryModel> getTransactionHistory() {
        return transactionHistorys;
    }
}
