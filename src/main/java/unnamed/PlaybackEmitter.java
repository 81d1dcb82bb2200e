/*
 * Publishes AnimationTarget2 values to a shared flow, either suspending through emitItem or
 * without waiting through tryEmitItem, which reports whether the value was taken.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaybackEmitter implements PlaybackMarker {
    public final AbstractSharedFlow flow = ComposeNodeHelper.createSharedFlow(0, 16, BufferOverflow.DROP_OLDEST, 1);

    public final Object emitItem(AnimationTarget2 interaction, Continuation continuation) {
        Object emit = this.flow.emit(interaction, continuation);
        // The suspended marker is passed back so the coroutine can resume later; otherwise the
        // emit finished at once and Unit is returned.
        if (CoroutineSingletons.COROUTINE_SUSPENDED == emit) {
            return emit;
        }
        return Unit.INSTANCE;
    }

    public final boolean tryEmitItem(AnimationTarget2 interaction) {
        return this.flow.tryEmit(interaction);
    }
}
