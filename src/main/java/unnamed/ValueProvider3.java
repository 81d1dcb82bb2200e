/*
 * Supplier-style provider with one method that returns an untyped value.
 */
package unnamed;

public interface ValueProvider3 {
   Object get();
}
