/*
 * Runs the Choreographer.FrameCallback objects queued in bv.f, whether it is fired as a frame
 * callback or as a Runnable. doFrame cancels its own pending post on bv.c. Then, only while bv.i
 * is set under the bv.d lock, it clears bv.i, swaps bv.f with the spare bv.g and calls each
 * swapped-out callback with the frame time. run removes this frame callback from bv.b when bv.f is
 * empty.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher implements Choreographer.FrameCallback, Runnable {

    public final bv dispatcher;

    public FrameDispatcher(bv dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.dispatcher.c.removeCallbacks(this);
        bv.L0(this.dispatcher);
        bv dispatcher = this.dispatcher;
        int i;
        ArrayList callbacks;
        synchronized (dispatcher.d) {
            if (!dispatcher.i) {
                return;
            }
            i = 0;
            dispatcher.i = false;
            // Swap the pending list with the spare one so callbacks run outside the lock.
            callbacks = dispatcher.f;
            dispatcher.f = dispatcher.g;
            dispatcher.g = callbacks;
        }
        int size = callbacks.size();
        for (; i < size; i++) {
            ((Choreographer.FrameCallback) callbacks.get(i)).doFrame(frameTimeNanos);
        }
        // Emptying the list lets it serve as the spare for the next swap.
        callbacks.clear();
    }

    @Override
    public final void run() {
        bv.L0(this.dispatcher);
        bv dispatcher = this.dispatcher;
        synchronized (dispatcher.d) {
            if (dispatcher.f.isEmpty()) {
                dispatcher.b.removeFrameCallback(this);
                dispatcher.i = false;
            }
        }
    }
}
