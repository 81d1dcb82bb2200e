/*
 * Reports, on each call, whether ErrorLogger is currently enabled.
 */
package unnamed

object DefaultFlagSupplier : Function0<Boolean> {
    override fun invoke(): Boolean {
        return ErrorLogger.isEnabled()
    }
}
