/*
 * Builds a new AuthenticationRepositoryHolder on each call, using the AppPreferences instance that
 * getInstance returns.
 */
package unnamed

internal object StateHolderFactory3 : () -> AuthenticationRepositoryHolder {
    override fun invoke(): AuthenticationRepositoryHolder {
        return AuthenticationRepositoryHolder(
            appPreferences = AppPreferences.getInstance()
        )
    }

}
