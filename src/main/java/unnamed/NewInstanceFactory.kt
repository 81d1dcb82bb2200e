/*
 * Supplier that builds a new MobilistenApiImpl on every call.
 */
package unnamed

object NewInstanceFactory : Function0<MobilistenApiImpl> {
    override fun invoke(): MobilistenApiImpl {
        return MobilistenApiImpl()
    }

}
