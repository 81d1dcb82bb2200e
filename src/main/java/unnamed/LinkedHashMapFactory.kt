/*
 * Supplies a new, empty, insertion-ordered map on each call.
 */
package unnamed

class LinkedHashMapFactory : Function0<Map<ClientPluginInstaller, Any>> {
    override fun invoke(): Map<ClientPluginInstaller, Any> = LinkedHashMap()
}
