/*
 * Exception for a cancelled credential request that passes its fixed type string and optional
 * message to TypedException; @JvmOverloads gives Java callers a no-argument constructor.
 */
package unnamed

public class GetCredentialCancellationException @JvmOverloads public constructor(
    message: CharSequence? = null
) : TypedException(TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION, message) {

    public companion object {
        public const val TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION: String =
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}
