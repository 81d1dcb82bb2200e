/*
 * A credential exception that passes the fixed string
 * "androidx.credentials.TYPE_NOT_READABLE_ERROR" to CredentialException and takes no arguments.
 */
package unnamed;

public final class TypeNotReadableError extends CredentialException {
   static {
      new PrivateConstructorHolder7(null);
   }

   public TypeNotReadableError() {
      super("androidx.credentials.TYPE_NOT_READABLE_ERROR");
   }
}
