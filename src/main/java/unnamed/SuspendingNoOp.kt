/*
 * Suspend extension on CoroutineScope whose only action is calling BackgroundTasks.start().
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.SuspendingNoOp() {
    BackgroundTasks.start()
}
