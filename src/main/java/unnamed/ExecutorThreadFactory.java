/*
 * Creates worker threads whose form depends on kind: 0 wraps the task in WrappedRunnable and gives
 * the thread a fixed name, 1 makes a PriorityThread, 2 makes a plain thread with a fixed name, and
 * any other value makes a FontThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreadFactory implements ThreadFactory {

    public final int kind;

    public ExecutorThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new WrappedRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new PriorityThread(runnable);
            case 2:
                return new Thread(runnable, "MapboxTelemetryExecutor");
        }
        // Kinds the switch does not match fall through to here.
        return new FontThread(runnable);
    }
}
