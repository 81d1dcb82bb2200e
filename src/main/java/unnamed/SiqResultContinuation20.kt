/*
 * Runs the close use case with a null first argument and zero for both numeric arguments.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

private suspend fun CloseConversationUseCase.closeConversation(): SiqResult<*> = execute(
    null,
    0L,
    0L
)
