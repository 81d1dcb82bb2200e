/*
 * Starts a coroutine by intercepting it and resuming it once with Unit through
 * PermissionUtils.resumeCancellable. startCoroutineCatching first builds the coroutine from a
 * two-argument function, a receiver and a completion. runCoroutineCatching instead resumes a
 * continuation that already exists. If starting throws, the failure is delivered as a failed
 * Result and then rethrown.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineUtilsKt2 {

  public static final void startCoroutineCatching(Function2 function2, Object receiver,
      Continuation continuation) {
    try {
      Continuation intercepted =
          IntrinsicsKt.intercepted(
              IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, continuation));
      Result.Companion companion1 = Result.Companion;
      Object result = Result.constructor_impl(Unit.INSTANCE);
      PermissionUtils.resumeCancellable(result, intercepted);
    } catch (Throwable throwable) {
      Result.Companion companion = Result.Companion;
      Object failure = Result.constructor_impl(ResultKt.createFailure(throwable));
      continuation.resumeWith(failure);
      throw throwable;
    }
  }

  public static final void runCoroutineCatching(Continuation continuation,
      CoroutineCompletion completion) {
    try {
      Continuation intercepted =
          IntrinsicsKt.intercepted(continuation);
      Result.Companion companion1 = Result.Companion;
      Object result = Result.constructor_impl(Unit.INSTANCE);
      PermissionUtils.resumeCancellable(result, intercepted);
    } catch (Throwable throwable) {
      Result.Companion companion = Result.Companion;
      Object failure = Result.constructor_impl(ResultKt.createFailure(throwable));
      // Here the failure goes to the separately passed completion, not to the continuation that
      // was resumed.
      completion.resumeWith(failure);
      throw throwable;
    }
  }
}
