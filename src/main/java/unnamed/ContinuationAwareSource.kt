/*
 * Declares a job whose value can be read now or awaited by suspending.
 */
package unnamed

interface ContinuationAwareSource : CoroutineJob {
  fun currentValue(): Any?
  suspend fun awaitResult(): Any?
}
