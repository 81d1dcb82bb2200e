/*
 * Base class whose toString returns the delegate's toString, so a subclass only has to supply
 * delegate().
 */
package unnamed;

public abstract class DelegatingObject {
   public abstract Object delegate();

   @Override
   public String toString() {
      return this.delegate().toString();
   }
}
