package unnamed;

/**
 * Represents a Quota Exceeded exception of type [TYPE_QUOTA_EXCEEDED_ERROR]
 */
public final class QuotaExceededError extends CredentialException {

	static {
		new InternalDefaults(null);
	}

	public QuotaExceededError() {
		// This type string is what identifies the error kind to CredentialException.
		super("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR");
	}

}
