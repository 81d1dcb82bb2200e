/*
 * Builds a ComponentHolder from the registry's shared component value, cast to SharedComponent.
 */
package unnamed

object ComponentHolderFactoryLambda : () -> ComponentHolder {
    override fun invoke() = ComponentHolder(ComponentRegistry.sharedComponent.value as SharedComponent)
}
