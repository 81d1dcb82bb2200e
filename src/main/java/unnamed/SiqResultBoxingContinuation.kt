package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class SiqResultBoxingContinuation(private val provider: SiqResultProvider) {
    suspend fun invokeSuspend(): SiqResult<*>? {
        // Returns the result unchanged; nothing here unwraps or inspects it.
        val loadMessagesResult = provider.loadMessages(0L, null, null, null)

        // The value-class result is boxed when returned through the nullable type
        return loadMessagesResult
    }
}
