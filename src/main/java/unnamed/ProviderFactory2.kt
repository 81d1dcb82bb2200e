/*
 * Each call builds a new AuthRepositoryHolder2 over AppPreferences.getInstance().
 */
package unnamed

object ProviderFactory2 : () -> AuthRepositoryHolder2 {
    override fun invoke(): AuthRepositoryHolder2 = AuthRepositoryHolder2(AppPreferences.getInstance())
}
