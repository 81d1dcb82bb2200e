/*
 * Builds the transaction context from the current interceptor, a transaction element and a
 * thread-local element, then runs the block in that context.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor

// Runs the transaction block on the transaction context and resumes the waiting caller with its result.
class TransactionBlockLambda<R>(
    private val database: RoomDatabase2,
    private val continuation: PendingContinuation<R>,
    private val transactionBlock: suspend CoroutineScope2.() -> R,
) : suspend (CoroutineScope2) -> Unit {
    override suspend fun invoke(block: CoroutineScope2) {
        // The non-null assertion throws if the scope has no interceptor.
        val interceptor = block.coroutineContext[ContinuationInterceptor.Key]!!
        val transactionElement = interceptor + TransactionElement2(interceptor)
        val plusElement = transactionElement + ThreadLocalContextElement(transactionElement, database.suspendingTransactionContext)
        val resumeResult = Result.success(CoroutineLauncher.runWithContext(plusElement, transactionBlock))
        // Only a successful result reaches the waiting caller here.
        continuation.resumeWith(resumeResult)
    }
}
