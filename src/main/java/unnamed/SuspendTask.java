/*
 * A task run with a Kotlin Continuation, returning an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object execute(Continuation continuation);
}
