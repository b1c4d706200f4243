/*
 * Carries one int position value, kept in a public field and returned by getPos.
 */
package com.melnevex.tunwalai.android.event;

public class PostCoinListBookChangeEvent {
    public int pos;

    public PostCoinListBookChangeEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
