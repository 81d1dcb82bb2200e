/*
 * Turns failure results delivered in a Bundle into callback failures. handleFailureResponse
 * returns false unless FAILURE_RESPONSE is true. Otherwise it builds an exception from the
 * EXCEPTION_TYPE and EXCEPTION_MESSAGE strings, wraps it with the executor and callback in a
 * CallbackFailureTask, and passes that with the cancellation signal to the shared ResultHelper.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ResultBundleHandler extends BaseResultReceiver {
    public static final ResultHelper helper = new ResultHelper(null);

    public static final void runOrCancel(CancellationSignal cancellationSignal, final Function0 callbackAction) {
        helper.cancelOrCallbackExceptionOrResult(cancellationSignal, callbackAction);
    }

    public static boolean handleFailureResponse(Bundle resultData, Function2 exceptionConstructor, Executor callbackExecutor, CredentialCallback callback, CancellationSignal cancellationSignal) {
        if (!resultData.getBoolean("FAILURE_RESPONSE")) {
            return false;
        }
        Object exception = exceptionConstructor.invoke(resultData.getString("EXCEPTION_TYPE"), resultData.getString("EXCEPTION_MESSAGE"));
        CallbackFailureTask ft = new CallbackFailureTask(callbackExecutor, callback, exception);
        runOrCancel(cancellationSignal, ft);
        return true;
    }
}
