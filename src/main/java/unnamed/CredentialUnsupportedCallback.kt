/*
 * Invoking it passes an UnsupportedCredentialException to the held callback's onError.
 */
package unnamed

class CredentialUnsupportedCallback(
    private val callback: CredentialCallback
) : Function0<Unit> {
    override fun invoke() {
        callback.onError(
            UnsupportedCredentialException("Your device doesn't support credential manager")
        )
    }
}
