/*
 * Returns MobilistenCore.getInstance() each time it is invoked, as a no-argument function object.
 */
package unnamed

internal object MobilistenInstanceProvider : () -> MobilistenCore {
    override fun invoke(): MobilistenCore {
        return MobilistenCore.getInstance()
    }
}
