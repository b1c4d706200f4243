/*
 * Models one phase of a wheel turning under constant acceleration. Speed and angle at a given time
 * follow from the start state set by init, and startfrom chains a new phase onto the end of an
 * earlier one.
 */
package com.melnevex.tunwalai.android.wheel;

public class WheelSpeedCalculator extends WheelCalculator {

    public final float acceleration;

    public WheelSpeedCalculator(float acceleration) {
        this.acceleration = acceleration;
    }

    public float getSpeedAt(long timeMillic) {
        float timeElapse = timeMillic - getStartTime();
        return (getStartSpeed() + (acceleration * timeElapse));
    }

    /**
     * Distance is v0·t + a·t²/2, and the result is taken modulo 360. Java's % keeps the sign, so a
     * negative total gives a negative angle.
     */
    public float getCurrentDegree(long currentTimeMillisec) {
        long elapsedTime = (currentTimeMillisec - getStartTime());
        float distance = ((getStartSpeed() * elapsedTime)
                + ((0.5f * acceleration) * (elapsedTime * elapsedTime)));
        return (distance + getStartDegree()) % 360;

    }

    /**
     * The new phase starts where the earlier one stands after beforeWheelDuration: the same angle
     * and the same speed, at the earlier start time plus that duration.
     */
    public void startfrom(WheelSpeedCalculator beforeWheel, long beforeWheelDuration) {
        long startTime = beforeWheel.getStartTime() + beforeWheelDuration;
        init(beforeWheel.getCurrentDegree(startTime), startTime, beforeWheel.getSpeedAt(startTime));
    }
}
