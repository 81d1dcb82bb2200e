/*
 * Marks a coroutine context with the data store manager that is running an update, chained to the
 * marker of any enclosing update. This lets a nested update on the same store be detected and
 * rejected with an IllegalStateException that explains the problem. The element is registered
 * under NestedUpdateGuardKey, and fold, get, minusKey and plus defer to the standard Element
 * default implementations.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class NestedUpdateGuard implements CoroutineContext.Element {
   public static final String NESTED_UPDATE_MESSAGE;
   public final NestedUpdateGuard parent;
   public final DataStoreManager owner;

   static {
      new NestedUpdateGuardCompanion(null);
      NESTED_UPDATE_MESSAGE = "Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.";
   }

   /**
    * parent is null for the outermost update, and each nested update links to the guard of the
    * update around it.
    */
   public NestedUpdateGuard(NestedUpdateGuard parent, DataStoreManager owner) {
      super();
      this.parent = parent;
      this.owner = owner;
   }

   // Walks up the chain of enclosing updates and fails if the same store is already updating
   public final void checkNotNested(DataStoreManager candidate) {
      // Managers are compared by identity, so only the very same instance is rejected, and the
      // recursion goes as deep as the chain of guards.
      if (this.owner == candidate) {
         throw new IllegalStateException(NESTED_UPDATE_MESSAGE.toString());
      } else {
         NestedUpdateGuard parent = this.parent;
         if (parent != null) {
            parent.checkNotNested(candidate);
         }

      }
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public final CoroutineContext.Key getKey() {
      return NestedUpdateGuardKey.INSTANCE;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.d(context, this);
   }
}
