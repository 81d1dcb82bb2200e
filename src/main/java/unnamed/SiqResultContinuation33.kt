/*
 * Fetches conversations with all six arguments null and returns that result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class SiqResultContinuation33(private val repository: FileCache) {
    suspend fun run(): SiqResult<*> {
        val result = repository.fetchConversations(null, null, null, null, null, null)
        return result
    }
}
