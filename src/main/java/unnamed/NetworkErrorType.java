/*
 * Credential exception carrying the AndroidX network-error type string.
 */
package unnamed;

public final class NetworkErrorType extends CredentialException
{
    static {
        new NetworkErrorTypeCompanion(null);
    }
    
    public NetworkErrorType() {
        super("androidx.credentials.TYPE_NETWORK_ERROR");
    }
}
