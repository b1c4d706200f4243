/*
 * Carries one int position value, kept in a public field and returned by getPos.
 */
package com.melnevex.tunwalai.android.event;

public class PostKeyListBookChangeEvent {
    public int pos;

    public PostKeyListBookChangeEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
