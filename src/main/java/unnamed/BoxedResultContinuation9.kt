/*
 * Suspending thunk that calls sendNote on the owner with category 0 and every other argument null,
 * then returns its SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class BoxedResultContinuation9(
  private val owner: ConversationNoteSender,
) : suspend () -> SiqResult<Unit> {
  override suspend fun invoke(): SiqResult<Unit> =
      owner.sendNote(
          category = 0L,
          content = null,
          scopeId = null,
          conversationId = null,
          sentAt = null,
          type = null
      )
}
