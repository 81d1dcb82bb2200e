/*
 * Passes its host to BackgroundTaskHost.runPendingTask and ignores the scope argument.
 */
package unnamed

class PendingTaskLambda(private val host: BackgroundTaskHost) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        BackgroundTaskHost.runPendingTask(host)
    }
}
