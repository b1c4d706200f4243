/*
 * Carries one boolean flag, kept in a public field and returned by isSave.
 */
package com.melnevex.tunwalai.android.event;

public class SaveHistoryChapterList {
    public boolean isSave;

    public SaveHistoryChapterList(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean isSave() {
        return isSave;
    }
}
