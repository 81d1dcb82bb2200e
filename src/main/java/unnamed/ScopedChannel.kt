/*
 * Pairs a Channel2 with a CoroutineScope whose members are delegated to delegate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedChannel(
    val delegate: CoroutineScope,
    val channel: Channel2,
)  : CoroutineScope by delegate, ExtendedCallback{}
