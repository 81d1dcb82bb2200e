/*
 * Closeable runner that executes a two-argument block under a lock, marked read-only or not, in
 * the shape of a suspend call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface LockedRunner extends AutoCloseable {
    Object runLocked(boolean readOnly, Function2 block, Continuation continuation);
}
