/*
 * Computes the auto-scroll's speed factor from absolute times; stopTime at -1 means no stop has
 * been requested.
 */
package ui.autoscroll;

/** The auto-scroll's speed factor over time: a ramp up from startTime and a ramp down from stopTime. */
public final class ScrollRamp {
    public int rampUpDuration;
    public int rampDownDuration;
    public long startTime;
    public long stopTime = -1;
    public long lastStepTime;
    public int effectiveRampDown;
    public float stopValue;
    public float targetVelocityX;
    public float targetVelocityY;

    /** Rises from 0 to 1 over rampUpDuration, then falls from stopValue to 0 over effectiveRampDown. */
    public float valueAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            long sinceStart = now - startTime;
            // With rampUpDuration 500, 250 ms after start gives 0.5; a duration of 0 gives 1 at
            // once without dividing.
            return sinceStart >= rampUpDuration ? 1f : sinceStart / (float) rampUpDuration;
        }
        long sinceStop = now - stopTime;
        // With stopValue 0.8 and effectiveRampDown 400, 200 ms after the stop gives 0.8 × 0.5 =
        // 0.4; a ramp-down of 0 gives 0 immediately without dividing.
        return sinceStop >= effectiveRampDown ? 0f : stopValue * (1f - sinceStop / (float) effectiveRampDown);
    }
}
