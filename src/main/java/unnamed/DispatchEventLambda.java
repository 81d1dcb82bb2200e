/*
 * Runs as a suspend lambda in a coroutine. It posts an EventDispatchRunnable, carrying the bridge,
 * payload, event name and data, to the bridge's handler through UiThreadRunner, then completes
 * without suspending. create copies the four captured values into a fresh instance bound to the
 * given continuation. invoke builds that instance and runs invokeSuspend with Unit. The event is
 * dispatched later on the handler's thread, not within this call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DispatchEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventBridge bridge;
    public final EventPayload payload;
    public final String eventName;
    public final String eventData;

    public DispatchEventLambda(EventBridge bridge, EventPayload payload, String eventName, String eventData,
            Continuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.payload = payload;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new DispatchEventLambda(bridge, payload, eventName, eventData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to TaskScope for the call, but create ignores it.
        return ((DispatchEventLambda) create((TaskScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before anything is posted.
        ResultKt.throwOnFailure(result);
        EventBridge bridge = this.bridge;
        UiThreadRunner.post(bridge.handler, new EventDispatchRunnable(bridge, payload, eventName, eventData));
        return Unit.INSTANCE;
    }
}
