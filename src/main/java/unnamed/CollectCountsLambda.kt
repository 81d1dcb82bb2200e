/*
 * Collects the owner's shared stream with an ActiveCounterCollector that shares three fresh IntRef
 * counters, each starting at 0; the cast fails unless source is a StreamSourceImpl.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CollectCountsLambda(
    private val owner: CounterHost
) : suspend (LaunchScope) -> Unit {
    override suspend operator fun invoke(scope: LaunchScope) {
        val startCount = Ref.IntRef()
        val pauseCount = Ref.IntRef()
        val muteCount = Ref.IntRef()
        val stream = (owner.source as StreamSourceImpl).stream
        val collector = ActiveCounterCollector(startCount, pauseCount, muteCount, owner)
        SharedStream.collect(stream, collector)
    }
}
