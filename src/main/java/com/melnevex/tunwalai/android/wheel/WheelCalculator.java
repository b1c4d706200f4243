/*
 * Base state for a wheel motion phase: start angle in degrees, start time in milliseconds and
 * start speed. init must set these before subclasses compute anything from them.
 */
package com.melnevex.tunwalai.android.wheel;

public abstract class WheelCalculator {

    public float startDegree;
    public long startTime;
    public float startSpeed;

    public void init(float startDegree, long startTimeMillisec, float startSpeed){
        this.startDegree = startDegree;
        this.startTime = startTimeMillisec;
        this.startSpeed = startSpeed;
    }

    public float getStartDegree() {
        return startDegree;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getStartSpeed() {
        return startSpeed;
    }

}
