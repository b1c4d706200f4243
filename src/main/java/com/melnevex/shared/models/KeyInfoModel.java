/*
 * Tracks the remaining keys and a countdown to the next key. setupEndTime turns the relative wait
 * into an absolute time, which getTimeToGetKeyRemaining then measures against the clock.
 */
package com.melnevex.shared.models;

public class KeyInfoModel {
    private long remain;
    private boolean isKeyFull;
    private long timeToGetKey;
    private long endTimeToGetKey;

    public long getKeyRemain() {
        return remain;
    }

    public long getTimeToGetKeyRemaining() {
        // Before setupEndTime runs, endTimeToGetKey is 0, so this is negative and returns 0.
        long remaining = endTimeToGetKey - System.currentTimeMillis();
        if (remaining < 0) {
            return 0;
        }
        return remaining;
    }

    public boolean isKeyFull() {
        return isKeyFull;
    }

    public void setupEndTime() {
        // timeToGetKey is treated as seconds. For example, 90 gives an end time of now plus 90000
        // ms, and 30 s later getTimeToGetKeyRemaining returns about 60000.
        endTimeToGetKey = System.currentTimeMillis() + timeToGetKey * 1000;
    }

    public void dropKey(int keys) {
        // Not bounded at zero; dropping more keys than remain leaves a negative count.
        remain -= keys;
    }
}
