/*
 * Runs the ChatLookupCoroutine block for id on Dispatchers.IO, suspending the caller until it
 * returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuspendRequestLambda(
    private val id: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        withContext(Dispatchers.IO, ChatLookupCoroutine(id))
}
