/*
 * A stateless singleton coroutine context element stored under DurationScaleKey whose getZeroFloat
 * always returns 0. fold, get, minusKey and plus use the standard CoroutineContext.Element default
 * implementations, so it behaves like any single element in a context. Callers use INSTANCE
 * instead of creating new ones.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineElement implements DurationScale {
   public static final EmptyCoroutineElement INSTANCE;

   static {
      EmptyCoroutineElement instance = new EmptyCoroutineElement();
      INSTANCE = instance;
   }

   @Override
   public final float getZeroFloat() {
      return 0.0F;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return CoroutineContext.Element.DefaultImpls.a(this, initial, operation);
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.b(this, key);
   }

   @Override
   public final CoroutineContext.Key getKey() {
      return DurationScaleKey.a;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.c(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.d(context, this);
   }
}
