/*
 * Coroutine context element offering runSuspending, which takes a block and an explicit
 * continuation, as a JVM-level suspend call does.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface SuspendableElement extends CoroutineContext.Element
{
    Object runSuspending(final Function1 block, final Continuation continuation);
}
