/*
 * Builds a new SecondaryFabContainer on each call from the shared repository instance, cast to
 * FabStateSource.
 */
package unnamed

object DefaultStateHolderFactory : () -> SecondaryFabContainer {

    override fun invoke() = SecondaryFabContainer(CommonRepository.lazyInstance.value as FabStateSource)

}
