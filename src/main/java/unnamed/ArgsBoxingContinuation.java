/*
 * Holds the suspended state of RemoteResourcesDataSource.fetchRemoteResources and resumes it.
 * invokeSuspend records the delivered value, marks label, and calls fetchRemoteResources again
 * with this object as its continuation and with null and zero arguments. A suspension marker is
 * passed straight back; any other result is wrapped by box_impl before returning.
 */
package unnamed;

import com.zoho.salesiq.domain.common.result.SiqResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArgsBoxingContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    int I$2;
    int I$3;
    int I$4;
    Object L$0;
    int label;
    Object result;
    final RemoteResourcesDataSource this$0;

    public ArgsBoxingContinuation(RemoteResourcesDataSource remoteResourcesDataSource,
            Continuation<? super ArgsBoxingContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = remoteResourcesDataSource;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in the sign bit keeps the lower bits of label; for example 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        Object fetchResult = this.this$0.fetchRemoteResources(null, 0, 0, this);
        if (fetchResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchResult;
        }
        return SiqResult.box_impl(fetchResult);
    }
}
