/*
 * Builds a new TriggersHolder from ContextProvider's context on each invoke call.
 */
package unnamed

public object DefaultTriggersHolderFactory : () -> (TriggersHolder) {

    public override operator fun invoke(): TriggersHolder = TriggersHolder(ContextProvider.context())
}
