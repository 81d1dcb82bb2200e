/*
 * Each invocation returns SessionManager's instance obtained through its companion.
 */
package unnamed

object SingletonProvider : () -> SessionManager {
    override fun invoke(): SessionManager {
        val companion = SessionManager.Companion
        return companion.getInstance()
    }
}
