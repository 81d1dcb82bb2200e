/*
 * HandlerFactory3 builds Handlers whose messages are asynchronous, so they are not held back by
 * synchronization barriers in the looper's queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory3 {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
