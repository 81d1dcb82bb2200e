/*
 * Moves a shared TransitionState to a new state while holding its lock. For states other than 0, 1
 * and 8, it then passes timing values to dispatch and resets the counters and the frame history.
 */
package unnamed;

import android.os.SystemClock;

public final class StateUpdater {
    public final TransitionState tracker;

    public StateUpdater(TransitionState hyperTransitionTracker) {
        this.tracker = hyperTransitionTracker;
    }

    public final void setState(int i) {
        TransitionState transitionState = this.tracker;
        synchronized (transitionState) {
            int i2 = transitionState.currentState;
            // A change is accepted only while the current state is 0 or the tracker is marked
            // interrupted; setting the same state again is ignored.
            if (i2 != 0 && !transitionState.interrupted) {
                return;
            }
            if (i2 == i) {
                return;
            }
            transitionState.currentState = i;
            if (i == 1 || i == 0 || i == 8) {
                return;
            }
            transitionState.pendingFlags = transitionState.resolveFlags(i);
            transitionState.timeSource.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i3 = 0;
            // The gap since the last dispatched change is measured only once frames have been
            // counted; otherwise 0 is passed. For example, a last time of 1000 ms and a current
            // time of 1250 ms give 250.
            if (transitionState.frameCount > 0) {
                i3 = (int) (elapsedRealtime - transitionState.lastTransitionTime);
            }
            // dispatch runs before the resets below, so it receives the elapsed time gathered
            // since the last change.
            transitionState.dispatch(i3, transitionState.elapsedTime, transitionState.pendingFlags);
            transitionState.lastTransitionTime = elapsedRealtime;
            transitionState.elapsedTime = 0L;
            transitionState.lastValueA = 0L;
            transitionState.lastValueB = 0L;
            FrameHistory frameHistory = transitionState.history;
            frameHistory.entries.clear();
            frameHistory.head = -1;
            frameHistory.size = 0;
            frameHistory.count = 0;
        }
    }
}
