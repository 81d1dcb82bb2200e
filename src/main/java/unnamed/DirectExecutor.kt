package unnamed

import java.util.concurrent.Executor

/**
 * Executor which runs each task immediately on the current thread.
 */
enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        // Runs synchronously, so exceptions from the task propagate to the caller of execute.
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
