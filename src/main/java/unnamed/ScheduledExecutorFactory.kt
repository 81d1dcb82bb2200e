/*
 * Creates a Scheduler backed by a new scheduled thread pool on each invoke call.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

public object ScheduledExecutorFactory : () -> (Scheduler) {

    public override operator fun invoke(): Scheduler {
        // Core pool size equals the processor count, so an 8-core device gets 8 threads.
        val core: ScheduledExecutorService =
                Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors())
        return ScheduledScheduler(core)
    }
}
