/*
 * A type joining a scheduled executor service with the TaskExecutor contract.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledTaskExecutor extends ScheduledExecutorService, TaskExecutor {
}
