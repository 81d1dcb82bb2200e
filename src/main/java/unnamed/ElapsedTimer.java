/*
 * Converts the nanoseconds elapsed since a start time into milliseconds. The start time must come
 * from SystemClock.elapsedRealtimeNanos, the same clock read here.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTimer {
    public static final int NO_FLAGS = 0;
    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10.0d, 6.0d);

    public static double millisSince(long nanosStartTime) {
        return (SystemClock.elapsedRealtimeNanos() - nanosStartTime) * NANOS_TO_MILLIS;
    }
}
