/*
 * Shared factory that builds a Handler on the given looper with the given callback and returns it
 * wrapped in a HandlerWrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {

    public static final HandlerFactory INSTANCE;

    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }

    static {
        INSTANCE = new HandlerFactory();
    }
}
