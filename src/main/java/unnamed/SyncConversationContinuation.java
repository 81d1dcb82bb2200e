/*
 * Resumption state for SyncConversationUseCase.sync. invokeSuspend saves the delivered value, sets
 * the top bit of label and calls sync again with a null argument, a zero argument and this object.
 * J$0 and L$0 sit beside label and result as further slots.
 */
package unnamed;

import com.zoho.salesiq.domain.common.result.SiqResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncConversationContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    int label;
    Object result;
    final SyncConversationUseCase this$0;

    public SyncConversationContinuation(SyncConversationUseCase syncConversationUseCase,
            Continuation<? super SyncConversationContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncConversationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object syncResult = this.this$0.sync(null, 0L, this);
        // The suspension marker goes back unwrapped so the caller can still recognise it; only a
        // finished result is boxed.
        if (syncResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return syncResult;
        }
        return SiqResult.box_impl(syncResult);
    }
}
