/*
 * Wraps function2 as a coroutine whose receiver and completion are both this object. Creating it
 * in the constructor does not run it; a0 later passes the stored continuation and this object to
 * ly1.a.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineRunner extends im4 {
    public final Continuation continuation;

    public CoroutineRunner(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, true, false);
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public final void a0() {
        ly1.a(this.continuation, this);
    }
}
