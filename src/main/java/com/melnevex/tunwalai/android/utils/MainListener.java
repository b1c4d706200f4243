/*
 * Lazily created holder for one MainControlListener; createInstance replaces the held listener,
 * and getListener returns null until it has been called.
 */
package com.melnevex.tunwalai.android.utils;

import com.melnevex.tunwalai.android.listener.MainControlListener;

public class MainListener {


    private static MainListener instance;
    private MainControlListener mListener;

    public static MainListener getInstance() {
        if (instance == null) {
            instance = new MainListener();
        }

        return instance;
    }

    public void createInstance(MainControlListener listener) {
        this.mListener = listener;
    }

    public MainControlListener getListener() {
        return this.mListener;
    }

}
