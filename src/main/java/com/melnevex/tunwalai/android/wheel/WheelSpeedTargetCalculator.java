/*
 * Plans a three-phase spin that ends at degreeTarget. The wheel speeds up for 2000 ms, turns at
 * constant speed for a free spin, then slows to zero. init chains each phase from the end state of
 * the previous one and sizes the free spin so the slowdown stops on the target. getCurrentDegree
 * chooses the phase by elapsed time and latches isSelected once the whole plan has run.
 */
package com.melnevex.tunwalai.android.wheel;

public class WheelSpeedTargetCalculator extends WheelCalculator {

    public final WheelSpeedCalculator startSpinCalculator = new WheelSpeedCalculator(0.00144f);
    public final WheelSpeedCalculator coolDownCalculator = new WheelSpeedCalculator(-0.00036f);
    public final WheelSpeedCalculator freeSpinCaclulator = new WheelSpeedCalculator(0f);
    public final long stepDurationStart = 2000;
    public float degreeTarget;
    public long timeSpinning = 0;
    public long stepDurationCooldown = 1500;
    public long stepDurationFreeSpin = 0;
    public boolean isSelected;

    public WheelSpeedTargetCalculator(float degreeTarget) {
        this.degreeTarget = degreeTarget;
    }

    @Override
    public void init(float startDegree, long startTimeMillisec, float startSpeed) {
        super.init(startDegree, startTimeMillisec, startSpeed);
        startSpinCalculator.init(startDegree, startTimeMillisec, startSpeed);
        // The free spin must be chained before the block below, which reads its start speed.
        freeSpinCaclulator.startfrom(startSpinCalculator, stepDurationStart);
        {//calculate step durations of cooldown and free spin so the wheel stops at the target
            WheelSpeedCalculator cooldownCaclulatorTemp = new WheelSpeedCalculator(coolDownCalculator.acceleration);
            cooldownCaclulatorTemp.startfrom(startSpinCalculator, stepDurationStart);
            long startTime = startTimeMillisec + stepDurationStart;
            // With stepDurationFreeSpin still 0, this is the speed at the end of the start phase
            // divided by the deceleration. From rest: 0.00144·2000 = 2.88 deg/ms, and 2.88/0.00036
            // = 8000 ms.
            stepDurationCooldown = (long) (cooldownCaclulatorTemp.getSpeedAt(startTime + stepDurationFreeSpin) / (-coolDownCalculator.acceleration));
            // Angle at which the slowdown would stop if it began right after the start phase. From
            // rest at startDegree 0, both the start phase (2880°) and the slowdown (11520°) are
            // whole turns, so the result is 0.
            float angleTemp = cooldownCaclulatorTemp.getCurrentDegree(startTime + stepDurationCooldown) % 360.0f;
            // The free spin covers the remaining forward gap at constant speed. With target 90 and
            // angleTemp 0, (90 − 0 + 360) % 360 = 90 degrees, and at 2.88 deg/ms that takes 31 ms.
            stepDurationFreeSpin = (long) (((degreeTarget - angleTemp + 360) % 360) / freeSpinCaclulator.getStartSpeed());
        }
        // Chained last because it needs the free-spin duration just computed.
        coolDownCalculator.startfrom(freeSpinCaclulator, stepDurationFreeSpin);
    }

    public float getCurrentDegree(long currentTimeMillisec) {
        long curtime = (currentTimeMillisec - getStartTime());

        //Clamp to the end of the spin
        if (curtime > (stepDurationStart + stepDurationFreeSpin + stepDurationCooldown)) {
            curtime = (stepDurationStart + stepDurationFreeSpin + stepDurationCooldown);
            currentTimeMillisec = getStartTime() + curtime;
            //Finish Selection
            this.isSelected = true;
        }

        // Each phase calculator is queried with absolute time, because each was initialised with
        // its own start time.
        if (curtime < stepDurationStart) {//Start
            return startSpinCalculator.getCurrentDegree(currentTimeMillisec);
        } else if (curtime < (stepDurationFreeSpin + stepDurationStart)) {//FreeSPin
            return freeSpinCaclulator.getCurrentDegree(currentTimeMillisec);
        } else {//coolDown
            return coolDownCalculator.getCurrentDegree(currentTimeMillisec);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }


}
