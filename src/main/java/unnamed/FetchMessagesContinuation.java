/*
 * Resumption state for MessageRepository.fetchMessages. invokeSuspend stores the delivered value,
 * sets the top bit of label and calls fetchMessages again with null arguments and this object. It
 * returns whatever that call returns, suspension marker included, without boxing.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchMessagesContinuation extends ContinuationImpl {
    int label;
    Object result;
    final MessageRepository this$0;

    public FetchMessagesContinuation(MessageRepository messageRepository,
            Continuation<? super FetchMessagesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchMessages(null, null, this);
    }
}
