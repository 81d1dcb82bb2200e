/*
 * A credential exception tagged with the fixed opt-out error type string.
 */
package unnamed;

public final class OptOutError extends CredentialException {
   static {
      new NonInstantiable8(null);
   }

   public OptOutError() {
      super("androidx.credentials.TYPE_OPT_OUT_ERROR");
   }
}
