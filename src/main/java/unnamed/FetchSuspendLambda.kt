/*
 * Asks the argument for its result holder, executes it, and returns that result.
 */
package unnamed

class FetchSuspendLambda() : suspend (Closeable2) -> Closeable2 {
    override suspend fun invoke(ktorClient: Closeable2): Closeable2 {
        val resultHolder = ktorClient.resultHolder()
        return resultHolder.execute().result()
    }
}
