/*
 * A modifier element carrying a subscriber, a parent connection, an active flag and a holder bound
 * to itself. all, any and then delegate to ViewUtils2, and foldIn visits just this element.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContextElement implements LayoutElement {
   public Subscriber subscriber;
   public Connection parent;
   public boolean active;
   public final ElementHolder lifecycleHolder = new ElementHolder(this);

   @Override
   public final boolean all(Function1 predicate) {
      return ViewUtils2.matchesFirst(this, predicate);
   }

   @Override
   public final boolean any(Function1 predicate) {
      return ViewUtils2.matchesSecond(this, predicate);
   }

   @Override
   public final Object foldIn(Object initial, Function2 operation) {
      // As a single element, folding is one step: the operation receives the accumulated value and
      // this element.
      return operation.invoke(initial, this);
   }

   @Override
   public final Modifier2 then(Modifier2 other) {
      return ViewUtils2.combineModifiers(this, other);
   }
}
