/*
 * A coroutine state machine that restores a running timer. It looks up a stored record through the
 * controller's store and copies its start time into the controller. It then removes the record and
 * launches a TimerTickLambda on the background dispatcher with the current clock reading. label
 * marks the suspension point to resume at, and savedController carries the controller across the
 * remove call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResumeTimerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public TimerController savedController;
    public int label;
    public final TimerController controller;

    public ResumeTimerLambda(TimerController controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ResumeTimerLambda(controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResumeTimerLambda) create((TaskScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        TimerController target;
        restored: {
            // label 0 is the first run, 1 resumes after find with the record as result, and 2
            // resumes after remove. Any other value means resume came before invoke.
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    target = this.savedController;
                    ResultKt.throwOnFailure(result);
                    break restored;
                }
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                TimerStore store = controller.store;
                // Without a store there is nothing to restore and no ticking starts.
                if (store == null) {
                    return Unit.INSTANCE;
                }
                MergedLambda selector = new MergedLambda(15);
                this.label = 1;
                result = store.find(selector, this);
                // If find suspends, the record arrives later through invokeSuspend with label 1
                // and reaches the same null check below.
                if (result == suspended) {
                    return suspended;
                }
            }
            TimerRecord record = (TimerRecord) result;
            // No stored record means no timer to resume, so nothing is launched.
            if (record == null) {
                return Unit.INSTANCE;
            }
            target = controller;
            target.startedAt = record.startedAt;
            TimerStore store = target.store;
            // If the store is null by now, the record is not removed, but ticking still starts.
            if (store != null) {
                this.savedController = target;
                this.label = 2;
                if (store.remove(record, this) == suspended) {
                    return suspended;
                }
            }
        }
        // The clock is read only after the restore steps finish, so now reflects launch time.
        long now = ((Number) target.clock.invoke()).longValue();
        TimerTicks ticks = new TimerTicks();
        ControllerScope scope = target.scope;
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        CoroutineLauncher.launch(scope, BackgroundDispatcher.instance, null, new TimerTickLambda(now, target, ticks, null), 2);
        return Unit.INSTANCE;
    }
}
