/*
 * Builder whose a adds an element through d and returns the builder for chaining. b sets c to
 * true, then passes a and b to qi7.asImmutableList.
 */
package unnamed;

public final class ImmutableListBuilder extends ki7 {
   public ImmutableListBuilder(int capacity) {
      super(capacity);
   }

   @Override
   public final li7 a(Object element) {
      d(element);
      return this;
   }

   @Override
   public final qi7 b() {
      this.c = true;
      return qi7.asImmutableList(this.a, this.b);
   }
}
