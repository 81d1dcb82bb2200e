/*
 * Wraps a map of keyed string-to-list maps in a KeyedRegistryOwner.
 */
package unnamed

object MapWrapperFactory : (Map<Any, Map<String, List<Any>>>) -> KeyedRegistryOwner {
    override fun invoke(p1: Map<Any, Map<String, List<Any>>>): KeyedRegistryOwner = KeyedRegistryOwner(p1)
}
