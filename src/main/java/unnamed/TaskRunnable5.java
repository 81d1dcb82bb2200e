/*
 * Runs one of three jobs picked by type, casting five untyped slots to what that job needs, so the
 * constructor's argument order must match the type. Type 0 passes four strings to
 * ChatTranscriptFragment.handleAutomationMessage. Type 1 flushes and releases an AudioTrack and
 * then cleans up. Any other type applies a surface request to a use case.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import com.zoho.salesiq.ChatTranscriptFragment;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TaskRunnable5(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatTranscriptFragment.handleAutomationMessage((ChatTranscriptFragment) this.first, (String) this.second,
                        (String) this.third, (String) this.fourth, (String) this.fifth);
                return;
            case 1:
                AudioTrack audioTrack = (AudioTrack) this.first;
                sx8 listener = (sx8) this.second;
                Handler handler = (Handler) this.third;
                a27 scheduledRunnable = (a27) this.fourth;
                y33 openBackgroundTasks = (y33) this.fifth;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Cleanup sits in finally, so it runs even if flush or release throws. The
                    // listener task is posted only when a listener exists and the handler's looper
                    // thread is still alive.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new q73(14, listener, scheduledRunnable));
                    }
                    openBackgroundTasks.i();
                    synchronized (xe4.h0) {
                        // Under the lock, j0 is decremented, and only the decrement that reaches 0
                        // shuts i0 down and clears it. From 2 it drops to 1 and nothing more
                        // happens.
                        int i3 = xe4.j0 - 1;
                        xe4.j0 = i3;
                        if (i3 == 0) {
                            xe4.i0.shutdown();
                            xe4.i0 = null;
                        }
                    }
                }
            default:
                mgg useCase = (mgg) this.first;
                eue mediaSpec = (eue) this.second;
                zhf streamInfo = (zhf) this.fifth;
                bw1 surfaceRequest = (bw1) this.third;
                ngg sessionConfigBuilder = (ngg) this.fourth;
                // Work happens only if surfaceRequest is the very object useCase.b() returns;
                // otherwise the task has no effect.
                if (surfaceRequest == useCase.b()) {
                    useCase.t = mediaSpec.d(surfaceRequest, true);
                    sessionConfigBuilder.getClass();
                    ((fig) wtb.g(sessionConfigBuilder, ngg.b)).c(useCase.t, streamInfo);
                    useCase.L();
                    return;
                }
                return;
        }
    }
}
