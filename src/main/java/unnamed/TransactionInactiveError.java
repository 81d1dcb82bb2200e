/*
 * Credential error carrying the fixed transaction-inactive type string.
 */
package unnamed;

public final class TransactionInactiveError extends CredentialException {
    static {
        // The companion is created once when the class loads.
        new TransactionInactiveErrorCompanion(null);
    }

    public TransactionInactiveError() {
        super("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR");
    }
}
