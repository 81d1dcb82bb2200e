/*
 * A credential exception with a fixed type string as its message. Its static block builds a
 * companion instance when the class loads.
 */
package unnamed;

public final class TypeNotSupportedError extends CredentialException {
    static {
        new TypeNotSupportedErrorCompanion(null);
    }

    public TypeNotSupportedError() {
        super("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR");
    }
}
