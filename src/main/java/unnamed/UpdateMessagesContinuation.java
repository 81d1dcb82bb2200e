/*
 * Resumption state for MessageRepository.updateMessages, with three object slots L$0 to L$2 next
 * to label and result. invokeSuspend stores the delivered value, sets the sign bit of label and
 * calls updateMessages again with null arguments and this object. It returns that call's result
 * without boxing, including any suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMessagesContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MessageRepository this$0;

    public UpdateMessagesContinuation(MessageRepository messageRepository,
            Continuation<? super UpdateMessagesContinuation> continuation) {
        super((Continuation) continuation);

        this.this$0 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE keeps the low bits; for example label 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label = Integer.MIN_VALUE | this.label;

        return this.this$0.updateMessages(null, null, this);
    }
}
