/*
 * Coroutine scope helpers: building a scope whose context holds a Job_Key element, cancelling
 * through that element, running a block in a new coroutine tied to the caller's continuation, and
 * asking whether the scope's job has completed.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineScopeUtils {
   public static final CoroutineScope2 createCoroutineScope(CoroutineContext context) {
      CoroutineContext scopeContext = context;
      // When the context has no Job_Key element, phb.l() is added, so a scope built here later
      // passes cancelScope's job check.
      if (context.get(Job_Key.a) == null) {
         scopeContext = context.plus(phb.l());
      }

      return new CoroutineScope2(scopeContext);
   }

   public static final void cancelScope(qv3 scope, CancellationException cause) {
      CoroutineJob job = (CoroutineJob)scope.getCoroutineContext().get(Job_Key.a);
      if (job != null) {
         job.cancel(cause);
      } else {
         // Scopes whose context lacks a job cannot be cancelled here, so this fails instead of
         // doing nothing.
         throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
      }
   }

   public static final Object runInCoroutineScope(Function2 block, Continuation continuation) {
      // The new coroutine takes the caller's continuation and that continuation's context, so it
      // resumes the caller and shares its context.
      ljd coroutine = new ljd(continuation, continuation.getContext());
      Object result = UiHelper.runCoroutineBlock(coroutine, coroutine, block);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   public static final boolean isScopeActive(qv3 scope) {
      CoroutineJob job = (CoroutineJob)scope.getCoroutineContext().get(Job_Key.a);
      // A scope with no job counts as active. With a job, it stays active until isCompleted
      // reports true.
      boolean active = true;
      if (job != null) {
         active = !job.isCompleted();
      }

      return active;
   }
}
