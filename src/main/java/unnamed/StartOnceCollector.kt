/*
 * Collects ints and sends START to the upstream collector once, at the first positive value. The
 * BooleanRef records that this has happened, so all collectors sharing one ref emit START at most
 * once between them.
 */
package unnamed

import kotlin.jvm.internal.Ref

public final class StartOnceCollector : FlowCollector<Int> {
    @JvmField
    public final val started: Ref.BooleanRef
    @JvmField
    public final val upstream: FlowCollector<EmitMode>
    
    public constructor(started: Ref.BooleanRef, upstream: FlowCollector<EmitMode>) {
        this.started = started
        this.upstream = upstream
    }
    
    public suspend fun emitStartOnce(
        threshold: Int,
    ): Unit {
        // Zero and negative values neither emit nor set the flag, so a later positive value can
        // still start.
        if (threshold <= 0) {
            return Unit
        }
        if (this.started.element) {
            return Unit
        }
        // The flag is set before emit, so an emit that throws or re-enters will not lead to a
        // second START.
        this.started.element = true
        upstream.emit(EmitMode.START)
    }
    
    public override suspend fun emit(value: Int): Unit {
        this.emitStartOnce(value)
    }
}
