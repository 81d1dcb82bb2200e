/*
 * Suspends on loading conversation threads, passing null and 0L.
 */
package unnamed

suspend fun SuspendCallContinuation13(useCase: ConversationThreadsUseCase) =
    useCase.getConversationThreads(null, 0L)
