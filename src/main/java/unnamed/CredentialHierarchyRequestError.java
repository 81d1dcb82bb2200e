/*
 * CredentialHierarchyRequestError is a credential exception whose type string is fixed to the
 * androidx.credentials hierarchy-request-error type.
 */
package unnamed;

public final class CredentialHierarchyRequestError extends CredentialException {
    static {
        new NonInstantiableHolder3(null);
    }

    public CredentialHierarchyRequestError() {
        super("androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR");
    }
}
