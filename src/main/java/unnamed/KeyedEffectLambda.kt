/*
 * Adds the key to the holder's entries when invoked and returns a DisposeAction built from that
 * holder and key.
 */
package unnamed

class KeyedEffectLambda(
    private val outer: ScopedStateHolder,

    private val outerKey: Any,
) : Function1<ex4, dx4> {

    override fun invoke(scope: ex4): dx4 {
        outer.entries.add(outerKey)
        return DisposeAction(4, outer, outerKey)
    }
}
