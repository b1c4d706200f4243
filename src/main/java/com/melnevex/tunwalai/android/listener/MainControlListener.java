/*
 * Lets a screen ask its host to reload the displayed balance.
 */
package com.melnevex.tunwalai.android.listener;

public interface MainControlListener {
    void refreshBalance();
}
