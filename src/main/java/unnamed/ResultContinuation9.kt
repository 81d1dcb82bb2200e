/*
 * resume calls assignOperator with two zero ids and null, and returns the SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class ResultContinuation9(
    private val repository: ChatRemoteRepository
) {

    suspend fun resume(): SiqResult {
        return repository.assignOperator(0L, 0L, null)
    }
}
