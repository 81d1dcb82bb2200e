/*
 * Creates a new AuthenticationHolder over AppPreferences.get() on every call.
 */
package unnamed

internal object DefaultFactory2 : () -> AuthenticationHolder {
    override fun invoke(): AuthenticationHolder {
        return AuthenticationHolder(AppPreferences.get())
    }
}
