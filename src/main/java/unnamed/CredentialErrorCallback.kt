/*
 * When invoked, passes a CredentialUnsupportedException to the wrapped callback's onError.
 */
package unnamed

class CredentialErrorCallback(private val callback: CredentialCallback) : Function0<Unit> {
    override fun invoke() {
        callback.onError(CredentialUnsupportedException("Your device doesn't support credential manager"))
    }
}
