/*
 * Flips the ResourceFilter flag that matches the resource type, then refreshes the filter with
 * true.
 */
package unnamed

class ResourceToggleLambda(private val owner: ResourceFilter) : (ResourceType) -> Unit {
    override fun invoke(resourceType: ResourceType) {
        when (resourceType) {
            ResourceType.Resource -> owner.showResources = !owner.showResources
            ResourceType.Related -> owner.showRelated = !owner.showRelated
            // Category and Department share one flag, so either type toggles categories.
            ResourceType.Category, ResourceType.Department -> owner.showCategories = !owner.showCategories
            else -> { }
        }
        // Runs for every type, so an unmatched type only refreshes.
        owner.refresh(true)
    }
}
