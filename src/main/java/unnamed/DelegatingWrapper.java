/*
 * Transaction builder that holds an owning database and another builder it wraps, adding no
 * behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper extends TransactionBuilder {
   public final SqlDatabase owner;
   public final TransactionBuilder delegate;

   public DelegatingWrapper(SqlDatabase owner, TransactionBuilder delegate) {
      super();
      this.owner = owner;
      this.delegate = delegate;
   }
}
