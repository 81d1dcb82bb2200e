/*
 * Single-method interface that takes a collector and a continuation, in the shape of a Kotlin
 * suspend call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowCollector2 {
    Object collect(final FlowCollector3 collector, final Continuation continuation);

}
