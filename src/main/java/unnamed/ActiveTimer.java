/*
 * Counts down a given duration with one-second ticks. Each constructed timer records its name in a
 * list shared by every instance, and when the countdown ends each registered ChatCallback gets
 * onTimerFinished.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActiveTimer extends CountDownTimer {
    /**
     * Static, so names from all timers collect in one list; a name that is already present is not
     * added a second time.
     */
    public static final ArrayList activeNames = new ArrayList();
    public final ArrayList listeners = new ArrayList();

    public ActiveTimer(String name, long durationMs) {
        super(durationMs, 1000L);
        ArrayList names = activeNames;
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    @Override
    public final void onFinish() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ChatCallback) it.next()).onTimerFinished();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ChatCallback) it.next()).getClass();
        }
    }
}
