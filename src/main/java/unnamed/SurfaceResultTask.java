/*
 * When run, sends the consumer a new SurfaceResult for the stored surface: code 3 for kind 0, code
 * 4 for every other kind.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceResultTask implements Runnable {
    public final int kind;
    public final ValueConsumer consumer;
    public final Surface surface;

    public SurfaceResultTask(ValueConsumer valueConsumer, Surface surface, int kind) {
        this.kind = kind;
        this.consumer = valueConsumer;
        this.surface = surface;
    }

    /**
     * Each run creates a fresh result, so running twice delivers two separate objects.
     */
    public final void run() {
        switch (this.kind) {
            case 0:
                this.consumer.accept(new SurfaceResult(3, this.surface));
                return;
            default:
                this.consumer.accept(new SurfaceResult(4, this.surface));
                return;
        }
    }
}
