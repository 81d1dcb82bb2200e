/*
 * Shared collector whose collect returns Unit at once without calling the given collector, so
 * nothing is ever emitted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyFlowCollector implements t46 {
   public static final EmptyFlowCollector INSTANCE = new EmptyFlowCollector();

   @Override
   public final Object collect(v46 collector, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
