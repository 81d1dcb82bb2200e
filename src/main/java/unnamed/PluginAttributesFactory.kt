/*
 * Supplier that returns a fresh ConcurrentAttributes store on each call.
 */
package unnamed

object PluginAttributesFactory : Function0<AttributeStore<Any>> {
    override fun invoke(): AttributeStore<Any> {
        return ConcurrentAttributes()
    }

}
