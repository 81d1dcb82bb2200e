/*
 * Passes the given ThreadFactory straight to the ssa superclass constructor and adds nothing else.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryExecutor extends ssa {
    public ThreadFactoryExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
