/*
 * Provider whose invoke returns null on every call, supplying no input mode manager.
 */
package unnamed

object NullProvider : Function0<InputModeManager?> {
    override fun invoke(): InputModeManager? = null
}
